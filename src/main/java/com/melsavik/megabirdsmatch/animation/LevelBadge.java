package com.melsavik.megabirdsmatch.animation;

import org.andengine.c.a.l;
import org.andengine.c.a.s;
import org.andengine.c.a.t;
import org.andengine.c.a_2;

/**
 * LevelBadge class extends {@link a_2}.
 * Shows a level badge with its shadow and detaches itself
 * from its parent when the face sequence is done.
 *
 */
public class LevelBadge extends a_2 {

    // The level selects the tile of the face and of the shadow
    private int level = 0;

    // Skin (face)
    org.andengine.c.e.f face;

    // Shadow
    org.andengine.c.e.f shadow;

    // Parent entity
    a_2 parent;


    /**
     * Creates a new LevelBadge
     *
     * @param level Level to show
     * @param x Starting x position
     * @param y Starting y position
     * @param textureRegion Tiled texture for face and shadow
     * @param parent Entity that badge belongs to
     * @param vertexBufferObjectManager VBO manager
     */
    public LevelBadge(int level, float x, float y, org.andengine.opengl.c.c.c textureRegion,
                      a_2 parent, org.andengine.opengl.d.e vertexBufferObjectManager) {

        // The badge itself is an empty container; face and shadow are its children and carry all
        // the drawing.
        super();

        // Set parent
        this.parent = parent;

        // Position badge
        a_(x, y);

        // Set current level
        this.level = level;

        // Create skin
        this.face = new org.andengine.c.e.f(0, 0, textureRegion, vertexBufferObjectManager);
        // Face is attached before the shadow, so the shadow is drawn on top of it.
        b(this.face);

        // Create shadow
        this.shadow = new org.andengine.c.e.f(0, 0, textureRegion, vertexBufferObjectManager);
        b(this.shadow);

        // Shadow tile follows the level
        this.shadow.f(level - 2);

        // Face tile by level range
        if (level >= 8) {
            // Face tile by range: level 10 and up uses tile 14, 8 and 9 use tile 13, anything
            // lower uses tile 12.
            if (level >= 10) {
                this.face.f(14);
            } else {
                this.face.f(13);
            }
        } else {
            this.face.f(12);
        }

    }


    /**
     * Builds the sequence for the badge face, which detaches
     * the badge when it is done.
     *
     * @param callback Called when the sequence is done, may be null
     * @return Badge face sequence
     */
    private org.andengine.c.a.h buildEnterSequence(final org.andengine.e.c.a callback) {

        // Flash on
        org.andengine.c.a.h flashOnScale = new s(1.0f, 0.0f, 2.0f);

        // Flash on (alpha actually!)
        org.andengine.c.a.h flashOnFade = new org.andengine.c.a.a(1.0f, 0.0f, 1.0f);

        // Rotate
        org.andengine.c.a.h flashOnSpin = new org.andengine.c.a.j(1.0f, 0, -40);

        // Flash
        org.andengine.c.a.h flashOffScale = new s(0.5f, 2.0f, 2.2f);
        // The face fades out in 0.5s, while the shadow fade takes 1.5s, so the shadow outlives the
        // face.
        org.andengine.c.a.h flashOffFade = new org.andengine.c.a.a(0.5f, 1.0f, 0.0f);

        // Wait for a moment
        org.andengine.c.a.h interval = new org.andengine.c.a.b(0.3f);

        // Create modifiers and group them together
        org.andengine.c.a.h flashOnGroup = new l(flashOnScale, flashOnFade, flashOnSpin);
        // Scale and fade in the off group run together over the longer of their durations.
        org.andengine.c.a.h flashOffGroup = new l(flashOffScale, flashOffFade);

        // Detaches the badge when the sequence is done
        LevelBadgeListener sequenceFinishedListener = new LevelBadgeListener(this, callback);

        // All done
        return new t(sequenceFinishedListener, flashOnGroup, interval, flashOffGroup);
    }


    /**
     * Builds the sequence for the badge shadow
     *
     * @return Badge shadow sequence
     */
    private org.andengine.c.a.h buildShadowSequence() {

        // Flash on
        org.andengine.c.a.h flashOnScale = new s(1.0f, 0.0f, 2.0f);

        // Flash on (alpha actually!)
        org.andengine.c.a.h flashOnFade = new org.andengine.c.a.a(1.0f, 0.0f, 1.0f);

        // Rotate
        org.andengine.c.a.h flashOnSpin = new org.andengine.c.a.j(1.0f, 0, -40);

        // Flash
        org.andengine.c.a.h flashOffScale = new s(0.5f, 2.0f, 1.0f);
        // The shadow's off phase lasts 1.5s against 0.5s for the face, so it is detached mid-fade.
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
     * Start badge animation sequence
     * @param engineHandler not used
     */
    public void startAnimation(org.andengine.e.h.i engineHandler) {
        // Only the face sequence carries the listener, so removal is timed by the face: 1.0s on,
        // 0.3s wait, 0.5s off, about 1.8s. The shadow's 1.5s fade-out is still running then and is
        // cut off when the badge is detached.
        this.face.a(buildEnterSequence(null));
        this.shadow.a(buildShadowSequence());
    }


    /**
     * @return Height of the face
     */
    public float getHeight() {
        // Size comes from the face sprite only, and ignores any scaling applied by the running
        // sequence.
        return this.face.W();
    }


    /**
     * @return Width of the face
     */
    public float getWidth() {
        return this.face.V();
    }

}
