/*
 * Runnable posted by SwapCallback.onFinish that detaches the TransitionSprite effect from the
 * layer of the GameBoard held by the callback.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.transition.TransitionSprite;

class SwapTask implements Runnable {

	final SwapCallback owner;
	private final TransitionSprite item;

	SwapTask(SwapCallback effectCallback, TransitionSprite callback) {
		this.owner = effectCallback;
		this.item = callback;
	}

	@Override
	public void run() {
		// Remove item from board.
		owner.game.layer.c(item);
	}
};
