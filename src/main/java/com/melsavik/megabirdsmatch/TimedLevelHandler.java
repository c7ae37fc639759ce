/*
 * Calls registerCallbacks on the activity's game scene once the fade finishes. The start
 * notification does nothing.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.TransitionCallback;

class TimedLevelHandler implements TransitionCallback {
    final TimedLevelCallback callback;

    TimedLevelHandler(TimedLevelCallback callback) {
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
