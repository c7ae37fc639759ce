package com.melsavik.megabirdsmatch.animation;

import org.andengine.c.a.k;
import org.andengine.c.a.l;
import org.andengine.c.a.r;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.tile.Tile;

/**
 * Sprite that moves to a target while spinning. The simple
 * constructor centers it on the tile supplied as parameter.
 *
 */
public class SpinningSprite extends org.andengine.c.e.e {


    /**
     * Constructor
     *
     * @param pX Coordinate to draw sprite at
     * @param pY Coordinate to draw sprite at
     * @param pTextureRegion To use for sprite
     * @param pVertexBufferObjectManager Required to create the sprite
     */
    public SpinningSprite(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {

        // Position is the top-left corner in the parent's coordinates.
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }


    /**
     * Simple constructor
     *
     * @param tile to center the sprite on
     */
    public SpinningSprite(Tile tile) {
        // Texture size is only known after construction, so centering is done afterwards against
        // the sprite's own width and height.
        this(0, 0, ResourceManager.getInstance().textures.spinnerTextureRegion, EngineHolder.vertexBufferObjectManager);

        // Position and point
        a_(tile.C() + (tile.V() - this.V())/2, tile.D() + (tile.W() - this.W())/2);
    }


    /**
     * Spin sprite to target coordinate
     *
     * @param targetX Target x coordinate
     * @param targetY Target y coordinate
     * @param listener Listener to trigger when movement is done
     */
    public void spin(float targetX, float targetY, org.andengine.c.a.i listener) {

        // Create modifiers
        org.andengine.c.a.h moveRandom = new k(1.0f, this.C(), targetX, this.D(), targetY);
        // Despite its name this modifier turns 0 to 1080 degrees, three full turns in 1.0s, in
        // step with the move.
        org.andengine.c.a.h scaleRandom = new r(1.0f, 0.0f, 1080.0f);

        // Combine them
        l movePathGroup = new l(moveRandom, scaleRandom);

        // Execute
        this.a(movePathGroup);

        // Register listener
        movePathGroup.a(listener);
    }

}
