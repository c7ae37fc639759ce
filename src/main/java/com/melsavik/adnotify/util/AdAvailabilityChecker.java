/*
 * Play Store check under the adnotify name: true only for status GP_AVAILABLE (1).
 */
package com.melsavik.adnotify.util;

public class AdAvailabilityChecker extends com.melsavik.ads.util.AdAvailabilityChecker {
	public static boolean isGpAvailable(int gpStatus) {
		return isAvailable(gpStatus);
	}
}
