/*
 * Static helpers for the ad screens and service: device state (network, battery, orientation, full
 * screen, status bar, location), dip conversion, lenient parsing and a calendar-day check. Only
 * refreshState writes state: it stores in AppPrefs the Play Store status that
 * AdAvailabilityChecker reads.
 */
package com.melsavik.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.view.WindowManager;

import com.melsavik.ads.AppPrefs;
import com.wf.dependency.FullScreenAdApp;

import java.util.Calendar;
import java.util.regex.Pattern;

/** The ad module's helpers; adnotify's AdUtils is the same class. */
public class AdUtils {

	/** Ads may show when the network is up and the ad list has items. */
	public static boolean canShowAd(Activity activity) {
		// The network is checked first, so the ad list is read only when a connection is up.
		return isNetworkAvailable(activity)
				&& !((FullScreenAdApp) activity.getApplication()).getOtherApps().isEmpty();
	}

	public static boolean isFullScreen(Activity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	public static boolean isPortrait(Activity activity) {
		// Any orientation other than landscape, undefined included, counts as portrait.
		return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	public static void reportAction(FullScreenAdApp app, String packageName, String tag) {
		Logger2.log("Ads.Report", tag + " " + packageName);
	}

	public static void reportAdEvent(FullScreenAdApp app, String packageName, String tag) {
		reportAction(app, packageName, tag);
	}

	public static int dipToPx(Context context, int dip) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5
		// + 0.5, so 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, int dp) {
		return dipToPx(context, dp);
	}

	public static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// An id of 0 means the platform defines no such dimension, so the height is 0.
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String[] split(String s, String separator, boolean trim) {
		// Quoting makes the separator literal, so "." or "|" split as plain text; String.split
		// drops trailing empty parts, so "a, b," with "," and trim gives ["a", "b"].
		String[] parts = s.split(Pattern.quote(separator));
		for (int i = 0; trim && i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	public static int parseInt(String s, int defValue) {
		try {
			// Surrounding spaces are allowed; both null and text such as "12x" give defValue.
			return s == null ? defValue : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	/** "1", "on" and "true" are true, as in the ad list. */
	public static boolean parseBoolean(String s, boolean defValue) {
		if (s == null) {
			return defValue;
		}
		s = s.trim();
		// Any other text gives false, not defValue, and matching is case sensitive, so "TRUE" is
		// false.
		return "1".equals(s) || "on".equals(s) || "true".equals(s);
	}

	/** True when lastTime (ms) is unset or falls on a calendar day before today. */
	public static boolean isNewDay(long lastTime) {
		if (lastTime <= 0) {
			return true;
		}
		Calendar last = Calendar.getInstance();
		last.setTimeInMillis(lastTime);
		Calendar now = Calendar.getInstance();
		// DAY_OF_YEAR is at most 366, so year*400 + day orders days: the last day of year Y gives
		// Y*400+365, below the next year's first day at (Y+1)*400+1.
		return last.get(Calendar.YEAR) * 400 + last.get(Calendar.DAY_OF_YEAR)
				< now.get(Calendar.YEAR) * 400 + now.get(Calendar.DAY_OF_YEAR);
	}

	public static boolean isCharging(Context context) {
		// With a null receiver nothing is registered; the call only returns the last sticky
		// battery broadcast, whose EXTRA_PLUGGED is 0 on battery power.
		Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
	}

	/** Reads again whether the Play Store app can be launched (AppPrefs.getGpStatus). */
	public static void refreshState(Context context) {
		// The store counts as available when a launch intent exists for
		// FullScreenAdApp.playStorePackage; the status becomes 1, else 0.
		boolean store = context.getPackageManager().getLaunchIntentForPackage(FullScreenAdApp.playStorePackage) != null;
		AppPrefs.setGpStatus(store ? AdAvailabilityChecker.GP_AVAILABLE : 0);
	}

	public static void requestLocation(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			// Only the last known network location is read and logged; no updates are requested.
			Logger2.log("Ads.Location", "" + lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
		} catch (SecurityException e) {
			// Without location permission the read throws, and only this note is logged.
			Logger2.log("Ads.Location", "no location permission");
		}
	}
}
