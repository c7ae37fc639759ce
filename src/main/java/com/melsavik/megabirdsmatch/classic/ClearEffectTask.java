/*
 * Runnable posted by ClearEffectListener that removes the stored sprite from the layer of the
 * GameBoard reached through the listener's game field.
 */
package com.melsavik.megabirdsmatch.classic;

import org.andengine.c.e.a_2;

class ClearEffectTask implements Runnable {

	final ClearEffectListener owner;
	private final a_2 sprite;

	ClearEffectTask(ClearEffectListener effectListener,
			a_2 Sprite) {
		owner = effectListener;
		this.sprite = Sprite;

	}

	@Override
	public void run() {
		// Detach the sprite from the board layer.
		owner.game.layer.c(sprite);
	}
};
