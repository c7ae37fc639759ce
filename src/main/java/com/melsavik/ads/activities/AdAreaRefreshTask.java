/*
 * Re-attaches the ad banner into the list activity's ad area. It is posted to the main thread
 * whenever an ad finishes loading.
 */
package com.melsavik.ads.activities;

import android.widget.LinearLayout;

import com.melsavik.ads.AdManager;
import com.melsavik.megabirdsmatch.R;

class AdAreaRefreshTask implements Runnable {
	final MoreAppsListActivity activity;
	
	AdAreaRefreshTask( MoreAppsListActivity activity ) {
		this.activity = activity;
	}
	
	public void run() {
    	AdManager.attachBanner(activity, (LinearLayout)activity.findViewById(R.id.ad_area));
	}
}
