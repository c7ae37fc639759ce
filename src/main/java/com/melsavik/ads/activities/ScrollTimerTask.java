/*
 * Runs on the Timer's thread and hands control to the main thread by sending message 1 to the
 * activity's scroll handler.
 */
package com.melsavik.ads.activities;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
	final MoreAppsListActivity activity;
	
	ScrollTimerTask( MoreAppsListActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.scrollHandler.sendEmptyMessage(1);
	}
}
