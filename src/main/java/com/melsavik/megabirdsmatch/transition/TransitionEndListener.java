/*
 * Maps calls of the org.andengine.c.e.b interface onto a TransitionCallback. The a taking a frame
 * index sends onReset, and the a taking only the sprite sends onFinish. The other two methods do
 * nothing, and each call is skipped when callback is null.
 */
package com.melsavik.megabirdsmatch.transition;

import org.andengine.c.e.a_2;

class TransitionEndListener implements org.andengine.c.e.b {

	private final TransitionCallback callback;
	final TransitionStep step;

	TransitionEndListener(final TransitionStep step, final TransitionCallback callback) {
		this.step = step;
		this.callback = callback;
	}

	@Override
	public void a(final a_2 pTiledSprite, final int pOldFrameIndex, final int pNewFrameIndex) {
	}

	@Override
	public void a(final a_2 pTiledSprite, final int pFrameIndex) {
		if (callback != null) {
			callback.onReset();
		}
	}

	@Override
	public void a(final a_2 pTiledSprite) {
		if (callback != null) {
			callback.onFinish();
		}
	}

	@Override
	public void b(final a_2 pAnimatedSprite, final int pInitialLoopCount, final int pRemainingLoopCount) {
	}
}
