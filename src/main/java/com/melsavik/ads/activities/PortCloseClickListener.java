package com.melsavik.ads.activities;

import android.view.View;

/**
 * The close icon reports "no" and closes the interstitial without opening the app.
 */
class PortCloseClickListener implements View.OnClickListener {
	final PortInterstitialActivity activity;
	
	PortCloseClickListener(PortInterstitialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Same call as the auto close, but reported as "no" so the two can be told apart.
		activity.finishAd("no", false);
	}
}
