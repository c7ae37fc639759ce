package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.TransitionCallback;

/**
 * Same as PauseMenuCallback, but frees the board instead of the game scene.
 */
class StartLevelCallback implements TransitionCallback {
	final MainActivity activity;
	
	StartLevelCallback(final MainActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onFinished() {
		this.activity.scene.a(this.activity.pauseMenu);
		this.activity.pauseMenu.fadeOut((TransitionCallback) null);
		this.activity.a(new StartLevelRunnable(this));
	}
	
	@Override
	public void onStarted() {
	}
}
