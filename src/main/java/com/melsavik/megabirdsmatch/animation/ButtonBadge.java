package com.melsavik.megabirdsmatch.animation;

import org.andengine.c.a.l;
import org.andengine.c.a.s;
import org.andengine.c.a.t;
import org.andengine.c.a_2;
import com.melsavik.megabirdsmatch.util.EngineHolder;

/**
 * ButtonBadge class extends {@link a_2}.
 * Shows a face sprite with a shadow sprite and detaches
 * itself from its parent when the face sequence is done.
 *
 */
public class ButtonBadge extends a_2 {

    // Skin (face)
    org.andengine.c.e.e face;

    // Shadow
    org.andengine.c.e.e shadow;

    // Parent
    a_2 parent;


    /**
     * Constructor
     *
     * @param x Coordinate to draw badge at
     * @param y Coordinate to draw badge at
     * @param faceTextureRegion To use for face
     * @param shadowTextureRegion To use for shadow
     * @param parent Entity that badge belongs to
     * @param vertexBufferObjectManager VBO manager for the shadow
     */
    public ButtonBadge(float x, float y, org.andengine.opengl.c.c.b faceTextureRegion,
                       org.andengine.opengl.c.c.b shadowTextureRegion, a_2 parent,
                       org.andengine.opengl.d.e vertexBufferObjectManager) {

        // Position is set on the container, so face and shadow both sit at 0,0 inside it.
        super();

        // Save parent for later
        this.parent = parent;

        // Create face
        this.face = new org.andengine.c.e.e(0, 0, faceTextureRegion, EngineHolder.vertexBufferObjectManager);
        a_(x, y);

        // Create drop shadow
        this.shadow = new org.andengine.c.e.e(0, 0, shadowTextureRegion, vertexBufferObjectManager);

        // Add to badge, the shadow first so that it is drawn behind the face
        b(this.shadow);
        b(this.face);

    }


    /**
     * Builds the sequence for the badge shadow
     *
     * @return Badge shadow sequence
     */
    private org.andengine.c.a.h buildShadowSequence() {

        // Flash on
        org.andengine.c.a.h flashOnScale = new s(1.0f, 0.0f, 1.3f);

        // Flash on (alpha actually!)
        org.andengine.c.a.h flashOnFade = new org.andengine.c.a.a(1.0f, 0.0f, 1.0f);

        // Rotate
        org.andengine.c.a.h flashOnSpin = new org.andengine.c.a.j(1.0f, 0, -50);

        // Flash
        org.andengine.c.a.h flashOffScale = new s(0.5f, 1.3f, 1.0f);
        // The shadow fades over 1.5s but is removed with the badge once the face's 1.8s sequence
        // ends.
        org.andengine.c.a.h flashOffFade = new org.andengine.c.a.a(1.5f, 1.0f, 0.0f);

        // Wait for a moment
        org.andengine.c.a.h interval = new org.andengine.c.a.b(0.3f);

        // Create modifiers and group them together
        org.andengine.c.a.h flashOnGroup = new l(flashOnScale, flashOnFade, flashOnSpin);
        // Scale and fade in the off group run together.
        org.andengine.c.a.h flashOffGroup = new l(flashOffScale, flashOffFade);

        // All done
        return new t(flashOnGroup, interval, flashOffGroup);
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
        org.andengine.c.a.h flashOnScale = new s(1.0f, 0.0f, 1.3f);

        // Flash on (alpha actually!)
        org.andengine.c.a.h flashOnFade = new org.andengine.c.a.a(1.0f, 0.0f, 1.0f);

        // Rotate
        org.andengine.c.a.h flashOnSpin = new org.andengine.c.a.j(1.0f, 0, -50);

        // Flash
        org.andengine.c.a.h flashOffScale = new s(0.5f, 1.3f, 1.5f);
        // The face's 0.5s off phase ends the 1.8s sequence that triggers removal.
        org.andengine.c.a.h flashOffFade = new org.andengine.c.a.a(0.5f, 1.0f, 0.0f);

        // Wait for a moment
        org.andengine.c.a.h interval = new org.andengine.c.a.b(0.3f);

        // Create modifiers and group them together
        org.andengine.c.a.h flashOnGroup = new l(flashOnScale, flashOnFade, flashOnSpin);
        org.andengine.c.a.h flashOffGroup = new l(flashOffScale, flashOffFade);

        // Only the face sequence carries the listener; passing null as the callback just skips
        // notification.
        ButtonBadgeListener sequenceFinishedListener = new ButtonBadgeListener(this, callback);
        return new t(sequenceFinishedListener, flashOnGroup, interval, flashOffGroup);
    }


    /**
     * Start badge animation sequence
     * @param engineHandler not used
     */
    public void startAnimation(org.andengine.e.h.i engineHandler) {
        // Both sequences start together; the face sequence decides removal.
        this.face.a(buildEnterSequence(null));
        this.shadow.a(buildShadowSequence());
    }

}
