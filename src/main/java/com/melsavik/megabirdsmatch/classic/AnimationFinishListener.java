/*
 * Pairs with AnimationFinishTask: the sprite-only callback posts that task, which detaches the
 * sprite given at construction. The argument passed to the callback is not used. The loop-count
 * and frame-index callbacks are empty.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

/**
 * Animation listener that detaches the sprite from the board layer on the UI
 * thread.
 */
class AnimationFinishListener implements b {
	final GameBoard game;

	AnimationFinishListener(GameBoard gameBoard, a_2 sprite) {
		game = gameBoard;
		this.sprite = sprite;
	}

	private final a_2 sprite;

	@Override
	public void a(a_2 pAnimatedSprite) {
		EngineHolder.postToUiThread((new AnimationFinishTask(this, sprite)));
	}

	@Override
	public void a(a_2 pAnimatedSprite,
			int pInitialLoopCount) {
	}

	@Override
	public void a(a_2 pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void b(a_2 pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount) {
	}
}
