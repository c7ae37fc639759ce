/*
 * Listens to SlideInSprite's sequence. a passes the sprite to the callback, if there is one, and
 * only then posts a SlideStepTask with the scene through EngineHolder.postToUiThread. b calls
 * a(true) on the sprite.
 */
package com.melsavik.megabirdsmatch.transition;

import com.melsavik.megabirdsmatch.util.EngineHolder;

import org.andengine.c.a_2;
import org.andengine.c.c_2;

class SlideStepListener implements org.andengine.e.h.i<c_2> {

	private final org.andengine.e.c.a callback;
	final SlideInSprite sprite;
	private final a_2 scene;

	SlideStepListener(final SlideInSprite sprite, final org.andengine.e.c.a callback, final a_2 scene) {
		this.sprite = sprite;
		this.callback = callback;
		this.scene = scene;
	}

	@Override
	public void a(org.andengine.e.h.g pSpriteFlashModifier, c_2 pSprite) {
		if (callback != null) {
			callback.a(sprite);
		}
		EngineHolder.postToUiThread(new SlideStepTask(this, scene));
	}

	@Override
	public void b(org.andengine.e.h.g spriteFlashModifier, c_2 pSprite) {
		sprite.a(true);
	}

}
