/*
 * Responds to the loading task: when loading finishes it posts DelayedStartRunnable to the UI
 * thread and starts the music; the pre-load notice does nothing.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.sound.SoundManager;

class LifecycleHandler implements LifecycleCallback {
	final MainActivity activity;
	
	LifecycleHandler(final MainActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onReady() {
		this.activity.runOnUiThread(new DelayedStartRunnable(this));
		SoundManager.getInstance().playMusic();
	}
	
	@Override
	public void onHidden() {
	}
}
