/*
 * Receives an integer item total; SpinEndCallback reports 30 through it.
 */
package com.melsavik.megabirdsmatch.classic;

public interface CountListener {
	public void onCountChanged(int totalItem);
}
