package com.melsavik.megabirdsmatch;

/**
 * Runnable that starts the loader scene.
 */
class ManagerReleaseRunnable implements Runnable {
    final MainActivity activity;

    ManagerReleaseRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gameLoader.loadAsync();
    }
}
