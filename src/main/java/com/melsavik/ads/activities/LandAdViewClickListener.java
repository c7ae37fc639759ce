/*
 * When the ad view is tapped, closes the landscape ad with tag "adview" and asks for the app to be
 * opened.
 */
package com.melsavik.ads.activities;

import android.view.View;

class LandAdViewClickListener implements View.OnClickListener {
	final LandFullScreenActivity activity;
	
	LandAdViewClickListener(LandFullScreenActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View v) {
		activity.closeAd("adview", true);
	}
}
