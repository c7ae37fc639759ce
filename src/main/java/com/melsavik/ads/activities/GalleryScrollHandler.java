/*
 * Handles message 1 by simulating a right-key press that advances the gallery one item, then
 * refreshes the dots. It runs on the looper of the thread that created it, which is the activity's
 * onCreate thread.
 */
package com.melsavik.ads.activities;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class GalleryScrollHandler extends Handler {
	final MoreAppsListActivity activity; 
	
	GalleryScrollHandler(MoreAppsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,null);
				activity.updateDots(false);
				break;
		}
	}
};
