/*
 * Attaches the ad manager's banner to the activity's ad_area layout; onAdLoaded posts it on the UI
 * thread after each ad load.
 */
package com.melsavik.megabirdsmatch;

import android.widget.LinearLayout;

import com.melsavik.ads.AdManager;

class ShowAdRunnable implements Runnable {
	final MainActivity activity;
	ShowAdRunnable(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		AdManager.attachBanner(activity, (LinearLayout)activity.findViewById(R.id.ad_area));
	}
}
