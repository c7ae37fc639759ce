/*
 * PressListener whose press and release handlers both do nothing, so using it gives no reaction.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.scene.PressListener;
import org.andengine.c.c_2;

class NoOpListener implements PressListener{
	final GameBoard game;

	NoOpListener(GameBoard gameBoard) {
		this.game = gameBoard;
	}

	@Override
	public void onPressed( c_2 item) {
	}

	@Override
	public void onReleased(c_2 item) {
	}
}
