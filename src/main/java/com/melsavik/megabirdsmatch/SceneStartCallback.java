/*
 * Transition callback that creates and initialises the main menu when the transition starts. On
 * finish it attaches the menu, sets commandListener as its result listener and fades it with no
 * callback, which also starts its idle timer.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.TransitionCallback;

class SceneStartCallback implements TransitionCallback {
    final MainActivity activity;

    SceneStartCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        activity.mainMenu = new MainMenuScene(activity);
        activity.mainMenu.initScene();
    }

    @Override
    public void onFinished() {
        activity.scene.a(activity.mainMenu);
        activity.mainMenu.setListener(activity.commandListener);
        activity.mainMenu.fadeOut(null);
    }
}
