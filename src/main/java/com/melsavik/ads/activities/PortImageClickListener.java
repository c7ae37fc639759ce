/*
 * When the static image is tapped, finishes the portrait ad with tag "adview", which finishAd
 * reports as "yes", and opens the app.
 */
package com.melsavik.ads.activities;

import android.view.View;

class PortImageClickListener implements View.OnClickListener {
	final PortInterstitialActivity activity;
	
	PortImageClickListener(PortInterstitialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishAd("adview", true);
	}
}
