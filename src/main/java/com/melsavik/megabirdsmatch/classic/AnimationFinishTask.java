/*
 * Runnable built by AnimationFinishListener that removes the listener's stored sprite from the
 * layer of the GameBoard held in the listener's game field.
 */
package com.melsavik.megabirdsmatch.classic;

import org.andengine.c.e.a_2;

class AnimationFinishTask implements Runnable {

	final AnimationFinishListener owner;
	private final a_2 sprite;

	AnimationFinishTask(AnimationFinishListener dropAnimationFinishListener, a_2 sprite) {
		owner = dropAnimationFinishListener;
		this.sprite = sprite;
	}

	@Override
	public void run() {
		// Detach the sprite from the board layer.
		owner.game.layer.c(sprite);
	}
}
