/*
 * When the view is tapped, closes the landscape ad with tag "no" and without opening any app.
 */
package com.melsavik.ads.activities;

import android.view.View;

class LandNoClickListener implements View.OnClickListener {
	final LandFullScreenActivity activity;
	
	LandNoClickListener( LandFullScreenActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.closeAd("no", false);
	}
}
