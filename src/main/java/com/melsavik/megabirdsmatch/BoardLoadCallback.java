/*
 * Transition callback that builds and loads the level board when the transition starts and shows
 * it when it finishes.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.TransitionCallback;

class BoardLoadCallback implements TransitionCallback {
    final MainActivity activity;

    BoardLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        // onFinished relies on this having run first, since it attaches and fades
        // activity.levelBoard without checking it.
        activity.levelBoard = new BoardScene(activity);
        activity.levelBoard.load();
        activity.levelBoard.setListener(activity.menuListener);
    }

    @Override
    public void onFinished() {
        activity.scene.a(activity.levelBoard);
        activity.levelBoard.fadeOut(null);
    }
}
