/*
 * Runs after the first half of a spin and lowers remaining by one through setRemaining, which also
 * passes the new value to f.
 */
package com.melsavik.megabirdsmatch.classic;

import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

class SpinHalfListener implements i<c_2> {
	final JewelSprite sprite;

	SpinHalfListener(JewelSprite sprite) {
		this.sprite = sprite;
	}

	@Override
	public void a(g pModifier,
			c_2 pItem) {
		sprite.setRemaining(sprite.remaining -1);
	}

	@Override
	public void b(g pModifier,
			c_2 pItem) {

	}
}
