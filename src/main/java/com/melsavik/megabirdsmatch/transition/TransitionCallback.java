/*
 * TransitionEndListener sends onReset and onFinish; TransitionStep sends onCancel.
 */
package com.melsavik.megabirdsmatch.transition;

public interface TransitionCallback {
	public void onReset();

	public void onFinish();

	public void onCancel();
}
