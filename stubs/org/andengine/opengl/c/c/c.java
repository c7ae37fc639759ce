// Stand-in for the 2D engine's tiled texture region (not the engine itself).
package org.andengine.opengl.c.c;

public interface c extends b {
    int tileCount();
}
