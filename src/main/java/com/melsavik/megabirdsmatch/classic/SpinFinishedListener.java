/*
 * Called by SpinEndListener once a JewelSprite's remaining count reaches 0.
 */
package com.melsavik.megabirdsmatch.classic;

public interface SpinFinishedListener {
	public void onSpinFinished(JewelSprite sprite);
}
