/*
 * Tiled-region version of ScalingButton. It reports touches to a TouchPositionListener, plays
 * ResourceManager's buttonSound, and can run the same repeating four-step animation. The a
 * override carries the touch path, so audio must be loaded before the first touch.
 */
package com.melsavik.megabirdsmatch.scene;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;

import org.andengine.c.a.s;
import org.andengine.c.a.t;
import org.andengine.input.a.a_2;

public class ScalingTiledButton extends org.andengine.c.e.f implements MoveAnimator {

    private TouchPositionListener clickListener;
    private boolean enabled = true;

    public ScalingTiledButton(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public void animate(float duration, float from, float to, org.andengine.e.h.i listener) {

        // The steps are s from "from" to "to", a b hold, s from "to" back to "from", then another
        // hold, all of the given duration. For example, animate(0.3, 1, 0.9) shrinks to 0.9 and
        // returns to 1. The listener sits on the outer t.
        s scaleModifier = new s(duration, from, to);
        org.andengine.c.a.b noenterModifier0 = new org.andengine.c.a.b(duration);
        s scaleModifier1 = new s(duration, to, from);
        org.andengine.c.a.b noenterModifier1 = new org.andengine.c.a.b(duration);
        t loop = new t(scaleModifier, noenterModifier0, scaleModifier1, noenterModifier1);
        loop.a(listener);
        a((org.andengine.c.a.h) loop);
    }

    public void setClickListener(TouchPositionListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public boolean isEnabled()
    {
        return enabled;
    }


    @Override
    public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Non-g() events skip both the listener and the sound. For g() events, the listener is
        // called first with local coordinates.
        if (pSceneTouchEvent.g()) {
            if (this.clickListener != null) {
                clickListener.onTouchAt(this, pTouchAreaLocalX, pTouchAreaLocalY);
            }
            // This check always passes here, because enabled is initialised to true and never
            // reassigned in this class.
            if (this.isEnabled()) {
                SoundManager.getInstance().play(ResourceManager.getInstance().audio.buttonSound);
            }
        }
        // Always returns true, whatever the event.
        return true;
    }
}
