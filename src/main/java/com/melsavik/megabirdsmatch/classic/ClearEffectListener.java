/*
 * Watches a clear-effect sprite on a GameBoard. The callback given the initial loop count plays
 * the effect sound from ResourceManager through SoundManager. The sprite-only callback posts a
 * ClearEffectTask to the UI thread, which detaches the sprite stored here from the board layer.
 * The frame and loop callbacks are empty.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.sound.SoundManager;
import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

class ClearEffectListener implements b {
	final GameBoard game;
	private final a_2 sprite;

	ClearEffectListener(GameBoard gameBoard, a_2 Sprite) {
		game = gameBoard;
		this.sprite = Sprite;
	}

	@Override
	public void a(a_2 pAnimatedSprite) {
		EngineHolder.postToUiThread((new ClearEffectTask(this, sprite)));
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
