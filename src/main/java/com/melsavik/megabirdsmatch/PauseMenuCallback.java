package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.TransitionCallback;

/**
 * When the game scene has finished hiding, shows the pause menu and then frees the game scene.
 */
class PauseMenuCallback implements TransitionCallback {
	final MainActivity activity;

	PauseMenuCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		// The pause menu is attached before it is shown, so it is visible before the game scene is
		// freed.
		this.activity.scene.a(this.activity.pauseMenu);
		this.activity.pauseMenu.fadeOut((TransitionCallback) null);
		this.activity.a(new ResumeGameRunnable(this));
	}

	@Override
	public void onStarted() {
     this.activity.pauseMenu.updateButtonStates();
	}	
}
