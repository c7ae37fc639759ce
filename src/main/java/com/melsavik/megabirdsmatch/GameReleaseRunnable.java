/*
 * Releases the game scene's sprites, then posts an entity-tree update for the game scene itself,
 * which it reaches through the callback's activity.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.util.EngineTasks;

class GameReleaseRunnable implements Runnable {
	final GameToMenuCallback callback;
	
	GameReleaseRunnable(final GameToMenuCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		this.callback.activity.gameScene.releaseSprites();
		EngineTasks.postEntityTreeUpdate(this.callback.activity.gameScene);
	}
}
