package com.melsavik.megabirdsmatch.animation;

import org.andengine.c.a.l;
import org.andengine.c.a.s;
import org.andengine.c.a.t;
import org.andengine.c.a_2;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.tile.Tile;

/**
 * HintBadge class extends {@link a_2}.
 * Lets you show off the fading hint sequence to a player.
 *
 */
public class HintBadge extends a_2 {

    // Skin (face)
    org.andengine.c.e.f face;

    // Shadow
    org.andengine.c.e.f shadow;

    // Parent entity
    a_2 parent;


    /**
     * Creates a new hint badge
     *
     * @param level selects the tile of face and shadow
     * @param tile where hint is going to be placed (centered horizontally, aligned to the bottom)
     * @param parent Entity that badge belongs to
     * @param vertexBufferObjectManager VBO manager for the shadow
     */
    public HintBadge(int level, Tile tile, a_2 parent,
                     org.andengine.opengl.d.e vertexBufferObjectManager) {

        // Create hint texture
        this.face = new org.andengine.c.e.f(0, 0, ResourceManager.getInstance().textures.hintTextureRegion, EngineHolder.vertexBufferObjectManager);

        // Position and point
        a_(tile.C() + (tile.V() - this.face.V())/2, tile.D() + tile.W() - this.face.W());

        // Set parent
        this.parent = parent;

        // Create drop shadow texture
        this.shadow = new org.andengine.c.e.f(0, 0, ResourceManager.getInstance().textures.hintShadowTextureRegion, vertexBufferObjectManager);

        // Add textures to badge
        b(this.face);
        // Shadow is attached after the face, so it is drawn above it.
        b(this.shadow);

        // Set tile based on level
        if (level >= 2) {
            // Level 2 and above picks tile level-2 for face and shadow, so level 2 maps to tile 0;
            // lower levels clamp to tile 0.
            this.face.f(level-2);
            this.shadow.f(level-2);
        } else {
            this.face.f(0);
            this.shadow.f(0);
        }

    }


    /**
     * Builds the sequence for the hint shadow
     *
     * @return Hint badge shadow sequence
     */
    private org.andengine.c.a.h buildShadowSequence() {

        // Flash on
        org.andengine.c.a.h flashOnScale = new s(1.0f, 0.0f, 1.2f);

        // Flash on (alpha actually!)
        org.andengine.c.a.h flashOnFade = new org.andengine.c.a.a(1.0f, 0.0f, 1.0f);

        // Rotate
        org.andengine.c.a.h flashOnSpin = new org.andengine.c.a.j(1.0f, 0, -30);

        // Flash
        org.andengine.c.a.h flashOffScale = new s(0.5f, 1.2f, 1.0f);
        // The shadow fades over 1.5s while the face fades in 0.5s, so the shadow is cut off when
        // the badge is detached.
        org.andengine.c.a.h flashOffFade = new org.andengine.c.a.a(1.5f, 1.0f, 0.0f);

        // Wait for a moment
        org.andengine.c.a.h interval = new org.andengine.c.a.b(0.3f);

        // Create modifiers and group them together
        org.andengine.c.a.h flashOnGroup = new l(flashOnScale, flashOnFade, flashOnSpin);
        org.andengine.c.a.h flashOffGroup = new l(flashOffScale, flashOffFade);

        // All done
        return new t(flashOnGroup, interval, flashOffGroup);
    }


    /**
     * Builds the sequence for the hint face, which detaches
     * the badge when it is done.
     *
     * @param callback Called when the sequence is done, may be null
     * @return Hint face sequence
     */
    private org.andengine.c.a.h buildEnterSequence(final org.andengine.e.c.a callback) {

        // Flash on
        org.andengine.c.a.h flashOnScale = new s(1.0f, 0.0f, 1.2f);

        // Flash on (alpha actually!)
        org.andengine.c.a.h flashOnFade = new org.andengine.c.a.a(1.0f, 0.0f, 1.0f);

        // Rotate
        org.andengine.c.a.h flashOnSpin = new org.andengine.c.a.j(1.0f, 0, -30);

        // Flash
        org.andengine.c.a.h flashOffScale = new s(0.5f, 1.2f, 1.5f);
        // Face off phase is 0.5s; together with 1.0s on and 0.3s wait, detach comes about 1.8s
        // after start.
        org.andengine.c.a.h flashOffFade = new org.andengine.c.a.a(0.5f, 1.0f, 0.0f);

        // Wait for a moment
        org.andengine.c.a.h interval = new org.andengine.c.a.b(0.3f);

        // Create modifiers and group them together
        org.andengine.c.a.h flashOnGroup = new l(flashOnScale, flashOnFade, flashOnSpin);
        org.andengine.c.a.h flashOffGroup = new l(flashOffScale, flashOffFade);

        // Only the face sequence detaches the badge, so any change to its timing also shortens or
        // lengthens the shadow.
        HintBadgeListener sequenceFinishedListener = new HintBadgeListener(this, callback);
        return new t(sequenceFinishedListener, flashOnGroup, interval, flashOffGroup);
    }


    /**
     * Start hint animation sequence
     * @param engineHandler not used
     */
    public void startAnimation(org.andengine.e.h.i engineHandler) {
        // Face and shadow start in the same frame; the face sequence decides when the badge goes
        // away.
        this.face.a(buildEnterSequence(null));
        this.shadow.a(buildShadowSequence());
    }

}
