package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.TransitionCallback;

/**
 * When the game scene has finished hiding, shows the main menu and then frees the game scene.
 */
class GameToMenuCallback implements TransitionCallback {
	final MainActivity activity;

	GameToMenuCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		// The main menu is attached before it is shown, so it is visible before the game scene is
		// freed.
		this.activity.scene.a(this.activity.mainMenu);
		this.activity.mainMenu.fadeOut((TransitionCallback) null);
		this.activity.a(new GameReleaseRunnable(this));
	}

	@Override
	public void onStarted() {
     // Button tiles are refreshed from the sound settings as the transition starts, before the
     // menu is attached in onFinished.
     this.activity.mainMenu.updateButtonStates();
	}	
}
