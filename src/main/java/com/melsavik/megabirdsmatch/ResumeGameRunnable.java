package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.util.EngineTasks;

/**
 * Frees the game scene's sprites, then queues the scene itself for removal.
 */
class ResumeGameRunnable implements Runnable {
	final PauseMenuCallback callback;
	
	ResumeGameRunnable(final PauseMenuCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		// Children are queued before their parent scene.
		this.callback.activity.gameScene.releaseSprites();
		EngineTasks.postEntityTreeUpdate(this.callback.activity.gameScene);
	}
}
