/*
 * Posted to the UI thread when loading finishes: starts the splash scene's fade, calls the empty
 * idle hook, then requests the launch ad, passing 750.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.ads.AdManager;

class DelayedStartRunnable implements Runnable {
	final LifecycleHandler handler;
	
	DelayedStartRunnable(final LifecycleHandler handler) {
		this.handler = handler;
	}
	
	
	@Override
	public void run() {
		this.handler.activity.startLoading();
		this.handler.activity.onIdle();
		AdManager.showLaunchAd(this.handler.activity, 750);
	}
}
