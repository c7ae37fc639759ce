/*
 * Runnable that hands its captured activity to AdManager.onRestart when run, so the call can be
 * deferred.
 */
package com.melsavik.ads;

import android.app.Activity;

class ActivityShowTask implements Runnable {
    private final Activity activity;

    ActivityShowTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.onRestart(activity);
    }
}
