// Stand-in for the 2D engine's font (not the engine itself): the typeface of an asset TTF.
package org.andengine.opengl.a;

import android.graphics.Typeface;

public class a_2 {
    private final Typeface typeface;
    private final float size;
    private final int color;

    a_2(Typeface typeface, float size, int color) {
        this.typeface = typeface;
        this.size = size;
        this.color = color;
    }

    /** Loads it; there are no glyphs to draw. */
    public void d() {
    }
}
