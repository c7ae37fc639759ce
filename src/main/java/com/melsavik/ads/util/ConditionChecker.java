/*
 * isSatisfied holds only for Play Store status GP_AVAILABLE (1).
 */
package com.melsavik.ads.util;

public class ConditionChecker extends AdAvailabilityChecker {
	public static boolean isSatisfied(int gpStatus) {
		return isAvailable(gpStatus);
	}
}
