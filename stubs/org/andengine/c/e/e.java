// Stand-in for the 2D engine's sprite (not the engine itself): an entity the size of its texture
// region (none gives size 0); it draws nothing.
package org.andengine.c.e;

import org.andengine.opengl.c.c.b;

public class e extends org.andengine.c.a_2 {
    public e(float x, float y, b region, org.andengine.opengl.d.e buffers) {
        // Null gives size 0 here; the engine's sprite throws on a null region.
        this(x, y, region == null ? 0 : region.b(), region == null ? 0 : region.height(), buffers);
    }

    protected e(float x, float y, float width, float height, org.andengine.opengl.d.e buffers) {
        super(x, y, width, height, buffers);
    }
}
