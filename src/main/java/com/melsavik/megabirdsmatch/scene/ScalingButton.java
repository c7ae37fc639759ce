/*
 * Single-region button that reports touches and plays a shared click sound, and that can run a
 * repeating four-step animation between two values. Touch handling, the listener call and the
 * sound all happen in the a override, which depends on ResourceManager's audio having been loaded
 * first.
 */
package com.melsavik.megabirdsmatch.scene;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;

import org.andengine.c.a.s;
import org.andengine.c.a.t;
import org.andengine.input.a.a_2;

public class ScalingButton extends org.andengine.c.e.e implements MoveAnimator {

    private TouchPositionListener clickListener;
    private boolean enabled = true;

    public ScalingButton(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public void animate(float duration, float from, float to, org.andengine.e.h.i listener) {

        // Four steps run in order: s from "from" to "to", a b hold of the same duration, s back
        // from "to" to "from", then another hold. For example, animate(0.5, 1, 1.2) goes from 1 to
        // 1.2, holds 0.5, returns to 1 and holds again. The listener is registered on the outer t,
        // not on any single step.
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
        // Only events for which g() is true reach the listener, and the listener runs before the
        // sound.
        if (pSceneTouchEvent.g()) {
            if (this.clickListener != null) {
                clickListener.onTouchAt(this, pTouchAreaLocalX, pTouchAreaLocalY);
            }
            // enabled starts true and no method in this class changes it.
            if (this.isEnabled()) {
                SoundManager.getInstance().play(ResourceManager.getInstance().audio.buttonSound);
            }
        }
        // Returns true for every event, whether or not g() is true.
        return true;
    }
}
