/*
 * Runnable that calls loadAsync on the activity's game loader when run.
 */
package com.melsavik.megabirdsmatch;

class LoadStartRunnable implements Runnable {
    final MainActivity activity;

    LoadStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gameLoader.loadAsync();
    }
}
