package com.melsavik.megabirdsmatch;

/**
 * Notified by the loading task before and after it runs.
 */
public interface LifecycleCallback {
	
	public void onReady();

	public void onHidden();
}
