// Stand-in for the 2D engine's rectangle (not the engine itself); it draws nothing.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.a_2 {
    public a_2(float x, float y, float width, float height, org.andengine.opengl.d.e buffers) {
        super(x, y, width, height, buffers);
    }
}
