package com.melsavik.ads;

/**
 * The ad module's settings. sourceUrl is set at start by FullScreenAdApp from the setting
 * ad_source_url (res/values/ads.xml) or the system property ad.source.url; AdListParser derives
 * the two base URLs from it.
 */
public class AdConfig {
	/**
	 * Null until FullScreenAdApp sets it at start.
	 */
	public static String sourceUrl;
	/**
	 * Both base URLs are null until AdListParser derives them from sourceUrl.
	 */
	public static String appsBaseUrl;
	public static String imagesBaseUrl;
	/** Header of the more-apps list, replaced by the list's "title". */
	public static String featuredTitle = "More Games";
	public static boolean featuredGalleryEnabled = true;
	public static boolean debugToggleEnabled = true;
	/** 0 turns the launch ad off. */
	public static int retryIntervalSeconds = 150;
	public static int appStartCount = 5;
	/** Spacing of notifications: 28800 s gives 3 a day. */
	public static int refreshIntervalSeconds = 28800;
	/** File (in getFilesDir) holding the last downloaded list. */
	public static String dataFileName = "ad_list.json";
	/** Properties file (in getFilesDir) read into FullScreenAdApp.appCache. */
	public static String cacheFileName = "ad_cache.properties";
}
