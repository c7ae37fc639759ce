/*
 * Listens to the sequence from BurstSprite. a posts a BurstStepTask carrying the scene through
 * EngineHolder.postToUiThread, and b calls a(true) on the sprite. sprite is package-visible so the
 * task can read it.
 */
package com.melsavik.megabirdsmatch.transition;

import com.melsavik.megabirdsmatch.util.EngineHolder;

import org.andengine.c.a_2;
import org.andengine.c.c_2;

class BurstStepListener implements org.andengine.e.h.i<c_2> {

	private final a_2 scene;
	final BurstSprite sprite;

	BurstStepListener(final BurstSprite sprite, final a_2 scene) {
		this.sprite = sprite;
		this.scene = scene;
	}

	@Override
	public void a(org.andengine.e.h.g pSpriteFlashModifier, c_2 pSprite) {
		EngineHolder.postToUiThread(new BurstStepTask(this, scene));
	}

	@Override
	public void b(org.andengine.e.h.g spriteFlashModifier, c_2 pSprite) {
		sprite.a(true);
	}

}
