/*
 * Binds one sprite's animation events to a GameBoard. The callback given the initial loop count
 * plays the effect sound. The sprite-only callback hands the detach to an EffectFinishTask so that
 * it runs on the UI thread. The frame-change and loop callbacks are empty.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.sound.SoundManager;
import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

/**
 * A {@link b} that plays the effect sound and detaches the sprite from the
 * board layer.
 */
class EffectListener implements b {
	final GameBoard game;
	private final a_2 sprite;

	EffectListener(GameBoard gameBoard, a_2 sprite) {
		game = gameBoard;
		this.sprite = sprite;
	}

	@Override
	public void a(a_2 pAnimatedSprite) {
		// The sprite captured in the constructor is detached, not pAnimatedSprite.
		EngineHolder.postToUiThread((new EffectFinishTask(this, sprite)));
	}

	@Override
	public void a(a_2 pAnimatedSprite,
			int pInitialLoopCount) {
		SoundManager.getInstance().play(
				ResourceManager.getInstance().audio.effectSound);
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
