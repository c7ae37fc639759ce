/*
 * Receives the touched entity and local touch coordinates from the scaling buttons.
 */
package com.melsavik.megabirdsmatch.scene;

import org.andengine.c.c_2;

public interface TouchPositionListener {
    public void onTouchAt(c_2 iEntity,float x,float y);
}
