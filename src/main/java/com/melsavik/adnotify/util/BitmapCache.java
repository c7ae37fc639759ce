/*
 * hashName gives an image's cache file name, the URL's MD5 as 32 hex digits.
 */
package com.melsavik.adnotify.util;

public class BitmapCache extends com.melsavik.ads.util.BitmapCache {
	public static String hashName(String url) {
		return getFileName(url);
	}
}
