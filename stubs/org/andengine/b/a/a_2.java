// Stand-in for the 2D engine's camera (not the engine itself): the visible area of the scene.
package org.andengine.b.a;

public class a_2 {
    private final float width;
    private final float height;

    public a_2(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Sets the depth range, which only drawing uses. */
    public void a(float near, float far) {
    }

    /** Width. */
    public float e() {
        return width;
    }

    /** Height. */
    public float f() {
        return height;
    }
}
