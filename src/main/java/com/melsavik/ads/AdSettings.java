/*
 * AppPrefs under other names: the show condition is the Play Store status, and GIF support is
 * always on.
 */
package com.melsavik.ads;

public class AdSettings extends AppPrefs {
	public static int getShowCondition() {
		return getGpStatus();
	}

	public static boolean isGifSupported() {
		return isFlashFeature();
	}
}
