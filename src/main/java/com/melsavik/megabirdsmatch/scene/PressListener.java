/*
 * Callback pair that receives the touched entity on press and on release.
 */
package com.melsavik.megabirdsmatch.scene;

import org.andengine.c.c_2;

public interface PressListener {
    public void onPressed(c_2 iEntity);
    public void onReleased(c_2 iEntity);
}
