/*
 * Counts taps on the featured title for the life of this listener. The counter is never reset, so
 * toggles fall on taps 10, 20, 30 and so on.
 */
package com.melsavik.ads.activities;

import android.view.View;

import com.melsavik.ads.AdConfig;
import com.melsavik.ads.AppPrefs;

// Every tenth tap toggles debug mode when allowed by the config
class MoreAppsTapListener implements View.OnClickListener {
	final MoreAppsListActivity activity;
	
	MoreAppsTapListener(MoreAppsListActivity activity) {
		this.activity = activity;
        this.clickCount = 0;
	}

    private int clickCount;
	@Override
	public void onClick(View arg0) {
        clickCount++;
        if ((clickCount % 10 == 0) && AdConfig.debugToggleEnabled) {
            AppPrefs.setDebugMode(!AppPrefs.isDebugMode());
        }
	}
}
