package com.melsavik.ads.util;

/** Whether the Play Store status (AppPrefs.getGpStatus) says the store app can be launched. */
public class AdAvailabilityChecker {
	/**
	 * Any other status, 0 included, counts as not available.
	 */
	public static final int GP_AVAILABLE = 1;

	public static boolean isAvailable(int gpStatus) {
		return gpStatus == GP_AVAILABLE;
	}
}
