// Stand-in for the 2D engine's font factory (not the engine itself).
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class b {
    /** A font from an asset TTF; fails like Typeface when the asset is missing. */
    public static a_2 a(c fonts, org.andengine.opengl.c.a.a.a_2 atlas, AssetManager assets,
            String path, float size, boolean antiAlias, int color) {
        return new a_2(Typeface.createFromAsset(assets, path), size, color);
    }
}
