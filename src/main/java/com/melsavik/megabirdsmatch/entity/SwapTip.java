/*
 * Builds a tiled sprite from the shared swap-tips region. select and deselect both move it, pass
 * a(true) and start their own animation. reset passes a(false) and then calls p().
 */
package com.melsavik.megabirdsmatch.entity;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;

import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * The swap tip: a tiled sprite whose select and deselect play two-frame animations at the given position.
 */
public class SwapTip extends org.andengine.c.e.a_2 {

    public SwapTip(float x, float y) {
        // The texture comes from the ResourceManager singleton and the buffer manager from
        // EngineHolder, so both must be ready before a tip is created.
        this(x, y, ResourceManager.getInstance().textures.swapTips, EngineHolder.vertexBufferObjectManager);
    }

    private SwapTip(float x, float y, c textureRegion, e vertexBufferObjectManager) {
        super(x, y, textureRegion, vertexBufferObjectManager);
    }

    public void reset() {
        a(false);
        p();
    }

    public void select(float x, float y) {
        a_(x, y);
        a(true);
        // Tiles 0 and 1 get 100 each; deselect uses tiles 2 and 3 of the same region, so the
        // region needs at least four tiles.
        a(new long[]{100, 100}, new int[]{0, 1}, true);
    }

    public void deselect(float x, float y) {
        a_(x, y);
        a(true);
        a(new long[]{100, 100}, new int[]{2, 3}, true);
    }

}
