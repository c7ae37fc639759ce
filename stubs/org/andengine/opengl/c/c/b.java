// Stand-in for the 2D engine's texture region (not the engine itself).
package org.andengine.opengl.c.c;

public interface b {
    /** Width. */
    float b();

    float height();
}
