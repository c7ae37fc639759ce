/*
 * Runnable posted by EffectListener that removes the stored sprite from the layer of the GameBoard
 * reached through the listener's game field.
 */
package com.melsavik.megabirdsmatch.classic;

import org.andengine.c.e.a_2;

class EffectFinishTask implements Runnable {

	final EffectListener owner;
	private final a_2 sprite;

	EffectFinishTask(EffectListener effectListener, a_2 sprite) {
		owner = effectListener;
		this.sprite = sprite;

	}

	@Override
	public void run() {
		// Detach the sprite from the board layer.
		owner.game.layer.c(sprite);
	}
};
