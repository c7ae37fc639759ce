// Stand-in for the 2D engine's tiled texture region (not the engine itself): a texture divided
// into columns and rows of equal tiles; its size is one tile's.
package org.andengine.opengl.c.c;

public class f implements c {
    private final float width;
    private final float height;
    private final int tiles;

    f(org.andengine.opengl.c.b.a texture, int columns, int rows) {
        width = (float) texture.width() / columns;
        height = (float) texture.height() / rows;
        tiles = columns * rows;
    }

    @Override
    public float b() {
        return width;
    }

    @Override
    public float height() {
        return height;
    }

    @Override
    public int tileCount() {
        return tiles;
    }
}
