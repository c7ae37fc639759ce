/*
 * Runnable posted by SpinEndCallback that queues an entity tree update for the SpinningSprite and
 * then passes the sprite to the GameBoard's c.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.animation.SpinningSprite;
import com.melsavik.megabirdsmatch.util.EngineTasks;

class SpinEndTask implements Runnable {
	final SpinEndCallback owner;
	private final SpinningSprite item;

	SpinEndTask(SpinEndCallback spinEndCallback, SpinningSprite item) {
		this.owner = spinEndCallback;
		this.item = item;
	}

	@Override
	public void run() {
		EngineTasks.postEntityTreeUpdate(item);
		owner.game.c(item);
	}
}
