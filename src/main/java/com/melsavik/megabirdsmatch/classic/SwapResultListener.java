/*
 * Handles the two callbacks of a modifier but always reports the sprite stored at construction,
 * not the pItem argument. a reports that sprite as pressed and posts a SwapResultTask for it. It
 * then refills the owner's board, sets inputEnabled back to true and sets PLAYING_ANIMATION, in
 * that order. b plays the no-moves sound and reports the same sprite as released. The callback is
 * optional in both.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.PressListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import org.andengine.c.c_2;

class SwapResultListener implements org.andengine.e.h.i<c_2> {

	private final PressListener  callback;
	final BasePlayField parent;
	private final org.andengine.c.e.e sprite;

	SwapResultListener(final BasePlayField parent, final PressListener callback, final org.andengine.c.e.e sprite) {
		this.parent = parent;
		this.callback = callback;
		this.sprite = sprite;
	}

	@Override
	public void a(org.andengine.e.h.g pGMagicModifier, c_2 pItem) {
        if (callback != null) {
        	callback.onPressed(sprite);
        }
		EngineHolder.postToUiThread(new SwapResultTask(this,sprite));
		parent.reFillBoard();
		parent.inputEnabled = true;
		parent.setState(GameState.PLAYING_ANIMATION);
	}

	@Override
	public void b(org.andengine.e.h.g pSwapModifier, c_2 pItem) {
		// Plays the no-moves sound when the modifier starts.
		SoundManager.getInstance().play(ResourceManager.getInstance().audio.nomoveSound);
        if (callback != null) {
        	callback.onReleased(sprite);
        }
	}
}
