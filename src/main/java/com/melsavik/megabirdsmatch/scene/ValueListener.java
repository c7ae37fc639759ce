/*
 * Callback that receives a single int through onValueChanged.
 */
package com.melsavik.megabirdsmatch.scene;

public interface ValueListener {
    public void onValueChanged(int i);
}
