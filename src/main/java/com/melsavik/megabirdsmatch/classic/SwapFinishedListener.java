/*
 * Passed by ItemSwapTask to shakeBoard. Its onPressed sets the game, reached through the task's
 * listener, to WAITING; release does nothing.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.scene.PressListener;
import org.andengine.c.c_2;

class SwapFinishedListener implements PressListener{
	final ItemSwapTask owner;

	SwapFinishedListener(ItemSwapTask swapTask) {
		this.owner = swapTask;
	}

	@Override
	public void onPressed( c_2 item) {
		owner.owner.game.setState(GameState.WAITING);
	}

	@Override
	public void onReleased(c_2 item) {
	}
}
