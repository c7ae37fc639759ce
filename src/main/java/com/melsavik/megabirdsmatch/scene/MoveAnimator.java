/*
 * Animation contract implemented by ScalingButton and ScalingTiledButton, taking a duration, two
 * endpoints and a listener.
 */
package com.melsavik.megabirdsmatch.scene;

public interface MoveAnimator
{
    public void animate(float duration, float from, float to, org.andengine.e.h.i listener);
}
