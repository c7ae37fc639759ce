package com.melsavik.ads.activities;

/**
 * Closes the interstitial as "auto" when its duration has passed, unless it was already closed.
 */
class PortAutoCloseTask implements Runnable {
	final PortInterstitialActivity activity;
	
	PortAutoCloseTask( PortInterstitialActivity activity ) {
		this.activity = activity;
	}
	
	public void run() {
		// An interstitial already closed is not reported a second time as "auto".
		if (!activity.isFinishing()) {
			activity.finishAd("auto", false);
		}
	}
}
