package com.melsavik.ads.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melsavik.ads.AppPrefs;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The ad images on disk: one file per URL, named by the URL's MD5, in AppPrefs.cacheDir.
 * FunctionService writes them; the views and activities read them (ImageCache and adnotify's
 * BitmapCache are the same cache).
 */
public class BitmapCache {

	public static String getFileName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
			// %032x keeps leading zeros that BigInteger drops. A digest starting 0x0f would
			// otherwise give 31 characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected.
			throw new IllegalStateException(e);
		}
	}

	/** The cached image, or null when it isn't cached. */
	public static Bitmap loadBitmap(String fileName) {
		File file = new File(AppPrefs.cacheDir, fileName);
		// decodeFile also gives null for a file it can't decode.
		return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
