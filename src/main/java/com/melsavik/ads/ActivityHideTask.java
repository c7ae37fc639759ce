/*
 * Runnable that hands its captured activity to AdManager.onDestroy when run, so the call can be
 * deferred.
 */
package com.melsavik.ads;

import android.app.Activity;

class ActivityHideTask implements Runnable {
    private final Activity activity;

    ActivityHideTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.onDestroy(activity);
    }
}
