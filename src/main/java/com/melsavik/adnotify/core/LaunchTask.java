/*
 * Runnable that showLaunchAd posts with a delay; when it runs, it shows an interstitial through
 * AdManager, and skips it if the activity is already finishing.
 */
package com.melsavik.adnotify.core;

import android.app.Activity;

import com.melsavik.ads.AdManager;

class LaunchTask implements Runnable{

    final AdNotifier owner;
    private final Activity activity;

    LaunchTask(AdNotifier owner,Activity activity){
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        if(!activity.isFinishing()){
            AdManager.showInterstitial(activity);
        }
    }
}
