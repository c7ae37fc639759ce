/*
 * Closes the ad with tag "auto" and without opening an app, but only while the activity's ad tag
 * is still empty.
 */
package com.melsavik.ads.activities;

import android.text.TextUtils;

class AutoCloseTask implements Runnable {
	final AdMainActivity activity;
	
	AutoCloseTask( AdMainActivity activity ) {
		this.activity = activity;
	}
	
	public void run() {
		if (TextUtils.isEmpty(activity.adTag)) {
			activity.closeAd("auto", false);
		}
	}
}
