/*
 * When the download button is tapped, finishes the portrait ad with tag "yes" and opens the
 * advertised app.
 */
package com.melsavik.ads.activities;

import android.view.View;

class PortDownloadClickListener implements View.OnClickListener {
	final PortInterstitialActivity activity;
	
	PortDownloadClickListener(PortInterstitialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishAd("yes", true);
	}
}
