/*
 * Gives this sprite a b built from duration and a TransitionStep that carries the callback. The
 * callback must not be null if TransitionStep's b runs, since that path calls onCancel without a
 * check.
 */
package com.melsavik.megabirdsmatch.transition;

import org.andengine.c.e.a_2;

public class TransitionSprite extends a_2 {
	
	public TransitionSprite(final float x, final float y, final org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, textureRegion, vertexBufferObjectManager);
	}
	
	public void playTransition(final float duration, final TransitionCallback callback) {
		a(new org.andengine.c.a.b(duration, new TransitionStep(this,callback)));
	}
	
}
