/*
 * Frees the level board of the callback's activity, then hands that board to
 * EngineTasks.postEntityTreeUpdate.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.util.EngineTasks;

class BoardReleaseRunnable implements Runnable {
	final BoardToMenuCallback callback;
	
	BoardReleaseRunnable(final BoardToMenuCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		// The board is read through the callback when run, not when constructed, so it is
		// whichever board the activity holds then.
		this.callback.activity.levelBoard.releaseResources();
		EngineTasks.postEntityTreeUpdate(this.callback.activity.levelBoard);
	}
}
