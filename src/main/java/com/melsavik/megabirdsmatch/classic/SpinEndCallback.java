/*
 * When callback a fires, posts a SpinEndTask that removes the SpinningSprite on the UI thread. It
 * also reports a count of 30 to the board's sceneListener.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.animation.SpinningSprite;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import org.andengine.c.a.i;
import org.andengine.c.c_2;
import org.andengine.e.h.g;

class SpinEndCallback implements i {
	final GameBoard game;
	private final SpinningSprite task;

	SpinEndCallback(GameBoard gameBoard, SpinningSprite spinningSprite) {
		this.game = gameBoard;
		this.task = spinningSprite;
	}

	@Override
	public void a(g pModifier,
			c_2 pShape) {
		EngineHolder.postToUiThread(new SpinEndTask(this, task));
		// With no sceneListener set, only the removal task is posted.
		if (game.sceneListener != null) {
			game.sceneListener.onCountChanged(30);
		}
	}

	@Override
	public void b(g pModifier,
			c_2 pShape) {
	}
}
