package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.util.EngineTasks;

/**
 * Runnable that unloads the board scene held in the levelBoard field and posts an entity tree update
 * for it.
 */
class LevelStartRunnable implements Runnable {
    final LevelLoadCallback callback;

    LevelStartRunnable(LevelLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.levelBoard.releaseResources();
        // The update is posted after unload so the tree reflects the removal.
        EngineTasks.postEntityTreeUpdate(callback.activity.levelBoard);
    }
}
