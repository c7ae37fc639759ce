/*
 * Single-method callback, onReady, taking no arguments and returning nothing.
 */
package com.melsavik.megabirdsmatch.classic;

public interface ReadyListener {
	public void onReady();
}
