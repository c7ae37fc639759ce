package com.melsavik.megabirdsmatch.scene;

import org.andengine.c.c_2;

/**
 * Receives a completed or cancelled tap on an entity.
 */
public interface TapListener
{
    public void onTapped(c_2 iEntity);
    public void onTapCanceled(c_2 iEntity);
}
