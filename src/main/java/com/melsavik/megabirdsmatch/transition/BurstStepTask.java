/*
 * When run, calls c on the stored scene with the sprite read through listener, then passes that
 * sprite to EngineTasks.postEntityTreeUpdate.
 */
package com.melsavik.megabirdsmatch.transition;

import com.melsavik.megabirdsmatch.util.EngineTasks;

import org.andengine.c.a_2;

class BurstStepTask implements Runnable {

	private final a_2 scene;
	final BurstStepListener listener;

	BurstStepTask(final BurstStepListener listener, final a_2 scene) {
		this.listener = listener;
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.c(listener.sprite);
		EngineTasks.postEntityTreeUpdate(listener.sprite);
	}

}
