/*
 * Runs after the second half of a spin. It clears spinning so spin() can start again, and when
 * remaining is 0 it notifies any set listener.
 */
package com.melsavik.megabirdsmatch.classic;

import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

class SpinEndListener implements i<c_2> {
	final JewelSprite sprite;

	SpinEndListener(JewelSprite sprite) {
		this.sprite = sprite;
	}

	@Override
	public void a(g pModifier,
			c_2 pItem) {
		sprite.spinning = false;
		if (sprite.remaining == 0 && sprite.listener!=null) {
			sprite.listener.onSpinFinished(sprite);
		}
		
	}

	@Override
	public void b(g pModifier,
			c_2 pItem) {

	}
}
