// Stand-in for the 2D engine's texture atlas (not the engine itself); nothing is drawn.
package org.andengine.opengl.c.a.a;

public class a_2 {
    public a_2(org.andengine.opengl.c.e textures, int width, int height,
            org.andengine.opengl.c.f options) {
    }

    /** Loads it; there is nothing to upload. */
    public void f() {
    }
}
