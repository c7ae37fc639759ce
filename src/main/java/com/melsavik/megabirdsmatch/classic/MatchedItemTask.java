/*
 * Runnable posted by MatchCallback.onFinish that detaches the finished TransitionSprite from the
 * layer of the GameBoard held by the callback.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.transition.TransitionSprite;

class MatchedItemTask implements Runnable {
	final MatchCallback owner;
	private final TransitionSprite callback;

	MatchedItemTask(MatchCallback effectCallback, TransitionSprite callback) {
		this.owner = effectCallback;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Remove item from board.
		owner.game.layer.c(callback);
	}
}
