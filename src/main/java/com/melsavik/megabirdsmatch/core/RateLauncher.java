package com.melsavik.megabirdsmatch.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class RateLauncher {

	/**
	 * Opens the package's page in the store app, or on the store's web site when no store app is
	 * installed.
	 */
	public static void open(Activity activity, String packageName) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			// If nothing handles the web link either, the ActivityNotFoundException reaches the
			// caller.
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
}
