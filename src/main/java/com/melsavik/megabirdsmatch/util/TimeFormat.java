package com.melsavik.megabirdsmatch.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormat {

	/**
	 * Formats seconds as minutes and seconds, e.g. 125 gives "2:05". Minutes wrap each hour: 3600
	 * gives "0:00".
	 */
	public static String formatTime(int valueInSeconds) {

			SimpleDateFormat format = new SimpleDateFormat("m:ss");
			// a duration, not a wall-clock time: the local offset must not shift it
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			return format
					.format(new Date(valueInSeconds * 1000));
	}

}
