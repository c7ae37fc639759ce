/*
 * logMessage writes a debug line under the "Ads" tag.
 */
package com.melsavik.ads.util;

import com.melsavik.ads.common.AdLogger;

public class LogUtils extends AdLogger {
	public static void logMessage(String msg) {
		log(msg);
	}
}
