// Stand-in for the 2D engine's bitmap texture (not the engine itself): it reads the size of its
// image, and fails like a real load when the image is missing.
package org.andengine.opengl.c.b;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class a {
    private final int width;
    private final int height;

    public a(org.andengine.opengl.c.e textures, org.andengine.e.a.a.a.a source,
            org.andengine.opengl.c.f options) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = source.a()) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    /** Loads it; there is nothing to upload. */
    public void f() {
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
