/*
 * Posted by SwapResultListener. When run, it calls c with the stored sprite on the BasePlayField
 * reached through parent.parent, then passes that sprite to EngineTasks.postEntityTreeUpdate.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineTasks;

class SwapResultTask implements Runnable {

	final SwapResultListener parent;
	private final org.andengine.c.e.e sprite;

	SwapResultTask(final SwapResultListener parent, final org.andengine.c.e.e sprite) {
		this.parent = parent;
		this.sprite = sprite;
	}

	@Override
	public void run() {
		parent.parent.c(sprite);
		EngineTasks.postEntityTreeUpdate(sprite);
	}

}
