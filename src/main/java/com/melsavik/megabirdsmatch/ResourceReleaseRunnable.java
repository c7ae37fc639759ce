/*
 * Runnable that resets the game loader, notifies the main menu through onSceneReady, then posts
 * entity tree updates for the menu and then the loader.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.util.EngineTasks;

class ResourceReleaseRunnable implements Runnable {
    final MainActivity activity;

    ResourceReleaseRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gameLoader.onReset();
        activity.mainMenu.onSceneReady();
        EngineTasks.postEntityTreeUpdate(activity.mainMenu);
        EngineTasks.postEntityTreeUpdate(activity.gameLoader);
    }
}
