/*
 * Calls registerCallbacks on the game scene when its fade finishes, so that call never runs before
 * the transition ends.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.TransitionCallback;

class LevelLoadHandler implements TransitionCallback {
    final LevelLoadCallback callback;

    LevelLoadHandler(LevelLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onFinished() {
        callback.activity.gameScene.registerCallbacks();
    }
}
