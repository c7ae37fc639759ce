/*
 * Transition callback for starting a level. onStarted creates a game scene with setMode(0,
 * levelId). onFinished hands LevelStartRunnable to the activity, attaches the scene and fades it
 * with LevelLoadHandler.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.TransitionCallback;

class LevelLoadCallback implements TransitionCallback {
    final MainActivity activity;
    private final int levelId;

    LevelLoadCallback(MainActivity activity, int levelId) {
        this.activity = activity;
        this.levelId = levelId;
    }

    @Override
    public void onStarted() {
        activity.gameScene = new GameScene(activity);
        activity.gameScene.setMode(0, levelId);
    }

    @Override
    public void onFinished() {
        activity.a(new LevelStartRunnable(this));
        activity.scene.a(activity.gameScene);
        activity.gameScene.fadeOut(new LevelLoadHandler(this));
    }
}
