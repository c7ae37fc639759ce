/*
 * Listens to the b that TransitionSprite builds. a calls the sprite's a with 80L, false and a
 * TransitionEndListener, which later sends onReset and onFinish. b calls onCancel directly,
 * without the null check TransitionEndListener makes.
 */
package com.melsavik.megabirdsmatch.transition;

import org.andengine.c.c_2;

class TransitionStep implements org.andengine.c.a.i {

	private final TransitionCallback callback;
	final TransitionSprite sprite;

	TransitionStep(final TransitionSprite sprite, final TransitionCallback callback) {
		this.sprite = sprite;
		this.callback = callback;
	}

	@Override
	public void a(final org.andengine.e.h.g pModifier, final c_2 pItem) {
		sprite.a(80L, false, new TransitionEndListener(this,callback));
	}

	@Override
	public void b(final org.andengine.e.h.g pModifier, final c_2 pItem) {
		callback.onCancel();
	}
}
