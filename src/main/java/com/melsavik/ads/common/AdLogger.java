package com.melsavik.ads.common;

import android.util.Log;

/** The ad module's one logger; the other logger names in ads and adnotify extend it. */
public class AdLogger {
	public static final String TAG = "Ads";

	/**
	 * Debug level under tag "Ads".
	 */
	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
