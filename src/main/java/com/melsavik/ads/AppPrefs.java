package com.melsavik.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The ad module's state: screen size and image cache folder, and the values kept in shared
 * preferences. AdSettings is the same class.
 */
public class AppPrefs {
	public static int screenWidth;
	public static int screenHeight;
	/** The image cache folder (BitmapCache). */
	public static String cacheDir;

	/**
	 * Null until init. The getters and setters below throw NullPointerException before it.
	 */
	private static SharedPreferences prefs;
	/**
	 * Not kept in preferences. It is 0, not available, at each start until AdUtils.refreshState
	 * sets it.
	 */
	private static int gpStatus;

	public static void init(Context context) {
		prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
		File dir = new File(context.getCacheDir(), "ads");
		// The result is ignored, because an existing folder also gives false.
		dir.mkdirs();
		cacheDir = dir.getPath();
	}

	/** GIF ads are played (GifView). */
	public static boolean isFlashFeature() {
		return true;
	}

	/** Whether the Play Store app can be launched; see AdAvailabilityChecker. */
	public static int getGpStatus() {
		return gpStatus;
	}

	public static void setGpStatus(int status) {
		gpStatus = status;
	}

	public static long getLastMsgTime() {
		return prefs.getLong("lastMsgTime", 0L);
	}

	public static void setLastMsgTime(long time) {
		// commit writes synchronously, so the value is on disk when this returns. The same holds
		// for the setters below.
		prefs.edit().putLong("lastMsgTime", time).commit();
	}

	public static int getMsgCount() {
		return prefs.getInt("msgCount", 0);
	}

	public static void setMsgCount(int count) {
		prefs.edit().putInt("msgCount", count).commit();
	}

	public static boolean isDebugMode() {
		return prefs.getBoolean("debugMode", false);
	}

	public static void setDebugMode(boolean debug) {
		prefs.edit().putBoolean("debugMode", debug).commit();
	}

	/** The name of the file holding the last downloaded list, or null before the first. */
	public static String getDataName() {
		// The name is only remembered; the file itself may have been removed.
		return prefs.getString("dataName", null);
	}

	public static void setDataName(String name) {
		prefs.edit().putString("dataName", name).commit();
	}
}
