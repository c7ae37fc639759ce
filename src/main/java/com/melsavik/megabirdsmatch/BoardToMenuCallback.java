package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.TransitionCallback;

/**
 * Same as GameToMenuCallback, but frees the board instead of the game scene.
 */
class BoardToMenuCallback implements TransitionCallback {
	final MainActivity activity;
	
	BoardToMenuCallback(final MainActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onFinished() {
		this.activity.scene.a(this.activity.mainMenu);
		this.activity.mainMenu.fadeOut((TransitionCallback) null);
		// The board is released only after the main menu has been attached and its fade started.
		this.activity.a(new BoardReleaseRunnable(this));
	}
	
	@Override
	public void onStarted() {
	}
}
