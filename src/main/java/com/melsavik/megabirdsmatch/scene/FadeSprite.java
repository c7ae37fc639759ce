/*
 * Abstract base adding two fade helpers. Each builds an l sequence and queues it on this object
 * through a. The caller's listener is registered on the s step, not on the sequence.
 */
package com.melsavik.megabirdsmatch.scene;

import org.andengine.c.a.s;
import org.andengine.c.b.a_2;

public abstract class FadeSprite extends a_2
{
    public FadeSprite(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.e vertexBufferObjectManager)
    {
        super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
    }

    public void fadeOut(org.andengine.e.h.i listener)
    {
        // fadeOut chains an a step and an s step, both 0.3 from 1 to 0, so the listener hears only
        // the second step.
        org.andengine.c.a.a alphaModifier = new org.andengine.c.a.a(0.3f,1,0);
        s colorModifier = new s(0.3f,1,0);
        org.andengine.c.a.l sequenceModifier = new org.andengine.c.a.l(alphaModifier,colorModifier);
        colorModifier.a(listener);
        a((org.andengine.c.a.h) sequenceModifier);
    }

    public void fadeIn(org.andengine.e.h.i listener)
    {
        // fadeIn wraps only an s step, 0.3 from 0 to 1. Every call builds a fresh sequence.
        s colorModifier = new s(0.3f,0,1);
        org.andengine.c.a.l sequenceModifier = new org.andengine.c.a.l(colorModifier);
        colorModifier.a(listener);
        a((org.andengine.c.a.h) sequenceModifier);
    }

}
