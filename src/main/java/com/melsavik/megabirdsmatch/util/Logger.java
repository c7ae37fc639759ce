package com.melsavik.megabirdsmatch.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintStream;
import java.util.regex.Pattern;

public final class Logger {
	/**
	 * The printed priority. A level lower than minPriority will not be printed
	 * at all
	 */
	private static int minPriority = -1;
	private static final Pattern newlinePattern = Pattern
			.compile("\r\n|\r|\n");

	private static final Object lock = new Object();

	private static String currentTag;

	/**
	 * Priority 6 matches ERROR, so redirected System.err output is logged at error level.
	 */
	public static final PrintStream redirectErr = new LogPrintStream(6, "");
	public static final PrintStream systemErr = System.err;

	// route System.err into the log
	static {
		// Runs once when the class loads; the original stream stays reachable through systemErr.
		if (System.err != redirectErr) {
			System.setErr(redirectErr);
		}
	}

	/**
	 * Priority for debug logs.
	 */
	public static final int DEBUG = 3;

	/**
	 * Priority for error logs.
	 */
	public static final int ERROR = 6;

	/**
	 * @param priority
	 *            Priority of operations to log.
	 */
	public static int printLog(int priority, String tag, String message) {

		if (priority < minPriority || TextUtils.isEmpty(message)) {
			return 0;
		}

		String format = null;
		String logTag = tag;

		// Each line is logged separately. The alternation tries a lone \r before \r\n, so a CRLF
		// break yields an empty line in between.
		String[] lines = newlinePattern.split(message);
		// A differing caller tag is logged under currentTag; a non-empty one is kept as a "[tag]"
		// prefix on each line.
		if (TextUtils.isEmpty(currentTag)
				|| currentTag.equals(tag)) {
			// do not change name
		} else {

			// log under the current tag
			if (TextUtils.isEmpty(tag) && !TextUtils.isEmpty(currentTag)) {
				logTag = currentTag;
			} else { // log under the current tag, prefixed with the caller's tag
				logTag = currentTag;
				format = "[%s]%s";
			}
		}

		int i = 0;
		if (!TextUtils.isEmpty(format)) {
			for (String line : lines) {
				line = String.format(format, tag, line);
				i += Log.println(priority, logTag, line);
			}
		} else {
			for (String line : lines) {
				i += Log.println(priority, logTag, line);
			}
		}
		return i;
	}

	/** Prints a debug message. */
	public static int debug(String tag, String msg) {
		return printLog(DEBUG, tag, msg);
	}

	/** Prints an error message. */
	public static int error(String tag, String msg) {
		return printLog(ERROR, tag, msg);
	}

}
