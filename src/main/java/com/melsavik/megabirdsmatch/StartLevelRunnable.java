package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.util.EngineTasks;

/**
 * Frees the board's resources, then queues the board for removal.
 */
class StartLevelRunnable implements Runnable {
	final StartLevelCallback callback;
	
	StartLevelRunnable(final StartLevelCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		this.callback.activity.engine.releaseResources();
		EngineTasks.postEntityTreeUpdate(this.callback.activity.engine);
	}
}
