package com.melsavik.adnotify.core;

/**
 * One job for the FunctionService worker: its type, its arguments, and the time it is due at
 * (0 = at once).
 */
public class Action {
	/**
	 * type holds one of these values, 0 to 8. The TYPE_ names below reuse them.
	 */
	public static final int ACTION_NOOP = 0;
	public static final int ACTION_DOWNLOAD_JSON = 1;
	public static final int ACTION_DOWNLOAD_IMAGE = 2;
	public static final int ACTION_MESSAGE_AD = 3;
	public static final int ACTION_MESSAGE_CONFIG = 4;
	public static final int ACTION_DATA_MESSAGE = 5;
	public static final int ACTION_LAUNCHER_MESSAGE = 6;
	public static final int ACTION_AD_LOCATION = 7;
	public static final int ACTION_AD_CACHE = 8;

	/** The names MessageDispatcher builds its actions with. */
	public static final int TYPE_STRING = ACTION_DOWNLOAD_JSON;
	/**
	 * An alias, not a new value: TYPE_MESSAGE is the same number as ACTION_DOWNLOAD_IMAGE.
	 */
	public static final int TYPE_MESSAGE = ACTION_DOWNLOAD_IMAGE;
	public static final int TYPE_MESSAGE_AD = ACTION_MESSAGE_AD;

	int type;
	Object[] args;
	/**
	 * Due time, where 0 means at once.
	 */
	long startTimestamp;
}
