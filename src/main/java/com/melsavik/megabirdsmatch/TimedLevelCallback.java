/*
 * Transition callback that creates a game scene with both setMode arguments as given, then
 * attaches it and fades it with TimedLevelHandler. Unlike LevelLoadCallback, it hands no
 * LevelStartRunnable to the activity, so the level board is left alone.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.TransitionCallback;

class TimedLevelCallback implements TransitionCallback {
    final MainActivity activity;
    private final int firstParam;
    private final int secondParam;

    TimedLevelCallback(MainActivity activity, int firstParam, int secondParam) {
        this.activity = activity;
        this.firstParam = firstParam;
        this.secondParam = secondParam;
    }

    @Override
    public void onStarted() {
        activity.gameScene = new GameScene(activity);
        activity.gameScene.setMode(firstParam, secondParam);
    }

    @Override
    public void onFinished() {
        activity.scene.a(activity.gameScene);
        activity.gameScene.fadeOut(new TimedLevelHandler(this));
    }
}
