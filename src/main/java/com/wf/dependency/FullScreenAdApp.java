package com.wf.dependency;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melsavik.adnotify.core.AdNotifier;
import com.melsavik.adnotify.core.MessageDispatcher;
import com.melsavik.ads.AdConfig;
import com.melsavik.ads.AdManager;
import com.melsavik.ads.AppPrefs;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.model.AdListParser;
import com.melsavik.ads.util.AdUtils;
import com.melsavik.ads.util.Logger2;
import com.melsavik.ads.util.StreamUtils;
import com.melsavik.megabirdsmatch.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The app's Application: holds the ad module's parts and the two ad lists. At start it restores
 * the list saved by the last download and asks FunctionService for a new one.
 */
public class FullScreenAdApp extends Application {
	public static final String playStorePackage = "com.android.vending";

	public AdManager adManager;
	public Properties appCache = new Properties();
	private MessageDispatcher adCore;
	private AdNotifier notifier;
	/** The "list" items: the more-apps list and notifications. */
	private volatile List<AdItem> fullScreenApps = new ArrayList<AdItem>();
	/** The "tp" items: interstitials, banner and gallery. */
	private volatile List<AdItem> otherApps = new ArrayList<AdItem>();

	@Override
	public void onCreate() {
		super.onCreate();
		AppPrefs.init(this);
		AdUtils.refreshState(this);
		// A system property ad.source.url overrides the bundled resource URL; it must be set
		// before the dispatch below reads it.
		AdConfig.sourceUrl = System.getProperty("ad.source.url", getString(R.string.ad_source_url));
		// Must exist before restoreList, which calls setOtherApps and so adManager.onListLoaded().
		adManager = new AdManager();
		adCore = new MessageDispatcher(this);
		notifier = new AdNotifier(this);
		// Saved lists go in before the new download is asked for, so the app has items until it
		// arrives.
		restoreList();
		adCore.dispatch(MessageDispatcher.createStringEvent(AdConfig.sourceUrl, AdConfig.dataFileName));
	}

	private void restoreList() {
		String name = AppPrefs.getDataName();
		// No data file recorded yet: both lists stay empty.
		if (name == null) {
			return;
		}
		// Only IOException is caught; a missing or unreadable file leaves both lists as they were.
		try {
			InputStream in = openFileInput(name);
			AdListParser parser = new AdListParser(StreamUtils.readBytes(in));
			StreamUtils.closeQuietly(in);
			parser.load();
			// List items are set before tp items, so onListLoaded, fired by setOtherApps, sees
			// both lists new.
			setFullScreenApps(parser.getListItems());
			setOtherApps(parser.getTpItems());
		} catch (IOException e) {
			Logger2.log("no saved ad list: " + e);
		}
	}

	public MessageDispatcher getAdCore() {
		return adCore;
	}

	public AdNotifier getNotifier() {
		return notifier;
	}

	public List<AdItem> getFullScreenApps() {
		return fullScreenApps;
	}

	/**
	 * The given list is held as it is, not copied; the volatile field lets other threads see the
	 * new reference.
	 */
	public void setFullScreenApps(List<AdItem> apps) {
		fullScreenApps = apps;
	}

	public List<AdItem> getOtherApps() {
		return otherApps;
	}

	public void setOtherApps(List<AdItem> apps) {
		otherApps = apps;
		// Fires after every replacement, the restore at start included.
		adManager.onListLoaded();
	}

	/** The item for a package: a tp item first when includeTp, else a list item. */
	public AdItem findApp(String packageName, boolean includeTp) {
		// With includeTp a tp item wins over a list item of the same package; within a list the
		// first match wins.
		if (includeTp) {
			for (AdItem item : otherApps) {
				// A null packageName argument matches nothing; item.packageName must not be null.
				if (item.packageName.equals(packageName)) {
					return item;
				}
			}
		}
		for (AdItem item : fullScreenApps) {
			if (item.packageName.equals(packageName)) {
				return item;
			}
		}
		return null;
	}

	public boolean isInstalled(String packageName) {
		try {
			// Flags 0 ask only whether the package exists.
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Records a tap on or a view of an ad. */
	public String buildStatsParams(String tag, AdItem item) {
		// Values are joined without URL encoding: tag "click" and package "a.b" give
		// "tag=click&pname=a.b".
		String params = "tag=" + tag + "&pname=" + item.packageName;
		Logger2.log("Ads.Stats", params);
		return params;
	}

	/** Opens the item's link, a store link in the Play Store app when it is installed. */
	public void openApp(Activity activity, AdItem item) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
		if (isInstalled(playStorePackage) && (item.url.startsWith("market://details?id=") || item.url.startsWith("market://search?q="))) {
			intent.setPackage(playStorePackage);
		}
		// setFlags replaces any flags set before; NEW_TASK opens the link in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// With no handler the tap is only logged.
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger2.log("Ads.Stats", "nothing opens " + item.url);
		}
	}
}
