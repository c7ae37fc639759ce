/*
 * toFileName gives an image's cache file name, the URL's MD5 in hex.
 */
package com.melsavik.ads.util;

public class ImageCache extends BitmapCache {
	public static String toFileName(String url) {
		return getFileName(url);
	}
}
