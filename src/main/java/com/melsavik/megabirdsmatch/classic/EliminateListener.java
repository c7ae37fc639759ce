/*
 * Handles the two callbacks of a modifier on a sprite. a sets the owner to CHECK_ELIMINATE, then
 * calls removeItem and attachTimer in that order, and only then passes the sprite to the
 * PressListener, if there is one. b calls a(true) on the owner's effectLayer.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.scene.PressListener;
import org.andengine.c.c_2;

class EliminateListener implements org.andengine.e.h.i<c_2> {

	private final PressListener callback;
	final BasePlayField owner;

	EliminateListener(final BasePlayField owner, final PressListener pressListener) {
		this.owner = owner;
		this.callback = pressListener;
	}

	@Override
	public void a(org.andengine.e.h.g pSpriteFlashModifier, c_2 pSprite) {
		owner.setState(GameState.CHECK_ELIMINATE);
		owner.removeItem();
		owner.attachTimer();
		if (callback != null) {
			callback.onPressed(pSprite);
		}
	}

	@Override
	public void b(org.andengine.e.h.g spriteFlashModifier, c_2 pSprite) {
		owner.effectLayer.a(true);
	}
}
