// Stand-in for the 2D engine's tiled sprite (not the engine itself): a sprite the size of one tile
// of its region, showing one tile at a time.
package org.andengine.c.e;

import org.andengine.opengl.c.c.c;

public class f extends e {
    private final int tiles;
    private int tile;

    public f(float x, float y, c region, org.andengine.opengl.d.e buffers) {
        this(x, y, region == null ? 0 : region.b(), region == null ? 0 : region.height(), region,
                buffers);
    }

    protected f(float x, float y, float width, float height, c region,
            org.andengine.opengl.d.e buffers) {
        super(x, y, width, height, buffers);
        tiles = region == null ? 1 : region.tileCount();
    }

    /** Shows the tile at the index. */
    public void f(int index) {
        tile = index;
    }

    /** The index of the tile shown. */
    public int S() {
        return tile;
    }

    int tiles() {
        return tiles;
    }
}
