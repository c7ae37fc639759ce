package com.melsavik.ads.util;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The ad module's one stream helper; adnotify's StreamUtils and StreamCopier extend it. */
public class StreamUtils {

	/** An asset's stream, or null when the asset can't be opened. */
	public static InputStream openAsset(AssetManager assets, String name) {
		try {
			return assets.open(name);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Reads to the end and leaves in open.
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		int n;
		// Neither stream is closed or flushed here.
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}

	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
