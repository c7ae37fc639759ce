// Stand-in for the 2D engine's text (not the engine itself): an entity that keeps its text; it
// draws nothing.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.a_2 {
    private CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text,
            org.andengine.opengl.d.e buffers) {
        // Size stays 0 here; the engine's text sizes itself from its glyphs.
        super(x, y, 0, 0, buffers);
        this.text = text;
    }

    /** Sets the text. */
    public void a(CharSequence text) {
        this.text = text;
    }
}
