package com.melsavik.megabirdsmatch.scene;

import org.andengine.c.c_2;

/**
 * Receives the start and the end of a dialog's fade.
 */
public interface FadeListener
{
    public void onFadeStarted(c_2 iEntity);
    public void onFadeFinished(c_2 iEntity);
}
