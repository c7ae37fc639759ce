package com.melsavik.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melsavik.adnotify.core.MessageDispatcher;
import com.melsavik.ads.activities.MoreAppsListActivity;
import com.melsavik.ads.activities.PortInterstitialActivity;
import com.melsavik.ads.common.AdLoadListener;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.util.AdUtils;
import com.melsavik.ads.util.BitmapCache;
import com.melsavik.ads.widget.ExitConfirmListener;
import com.melsavik.ads.widget.UrlImageView;
import com.melsavik.megabirdsmatch.R;
import com.wf.dependency.FullScreenAdApp;

import java.io.File;
import java.util.List;

/**
 * What the game and the ad screens call from their lifecycle: the banner in the activity's ad
 * area, the prefetch of the ad images, the interstitial, the more-apps list and the exit
 * confirmation. The one instance, FullScreenAdApp.adManager, serves FunctionService.
 */
public class AdManager {
	/**
	 * The interstitial's duration, passed to PortInterstitialActivity: 8 s.
	 */
	private static final int INTERSTITIAL_MS = 8000;

	/** The resumed activity: told when the ad list has loaded. */
	private static Activity current;
	/**
	 * At most one banner. It lives in its activity's context, so onStop drops it rather than let
	 * this static field keep a stopped activity.
	 */
	private static UrlImageView banner;

	public String getCacheDirPath() {
		return AppPrefs.cacheDir;
	}

	/** Remembers which file holds the downloaded list, for the next start. */
	public void saveDataName(String name) {
		AppPrefs.setDataName(name);
	}

	/** The app's lists were replaced: the resumed activity puts its banner back. */
	public void onListLoaded() {
		// Read once so that the test and the call see the same activity. instanceof is false when
		// it is null.
		Activity activity = current;
		if (activity instanceof AdLoadListener) {
			((AdLoadListener) activity).onAdLoaded(null);
		}
	}

	/**
	 * Screen size is stored for the ad screens on every create, so it follows rotation.
	 */
	public static void onCreate(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		AppPrefs.screenWidth = metrics.widthPixels;
		AppPrefs.screenHeight = metrics.heightPixels;
	}

	public static void onResume(Activity activity) {
		current = activity;
	}

	public static void onPause(Activity activity) {
		// Only the activity that set current clears it. A pause that comes late from another
		// activity leaves the newer one alone.
		if (current == activity) {
			current = null;
		}
	}

	/** The activity goes away: its banner goes with it. */
	public static void onStop(Activity activity) {
		// Only this activity's banner. A newer activity may already have made its own in
		// attachBanner, and this stop must not remove it.
		if (banner != null && banner.getContext() == activity) {
			removeFromParent(banner);
			banner = null;
		}
	}

	public static void onDestroy(Activity activity) {
		// Safe after onStop: by then the banner is null or belongs to another activity.
		onStop(activity);
	}

	/** The activity comes back to the front: an interstitial shows over it. */
	public static void onRestart(Activity activity) {
		// Every return to the front tries an interstitial, except while finishing.
		if (!activity.isFinishing()) {
			showInterstitial(activity);
		}
	}

	/** Moves the banner (the first tp ad) into the activity's ad area. */
	public static void attachBanner(final Activity activity, LinearLayout area) {
		List<AdItem> ads = app(activity).getOtherApps();
		// With no area or no ads nothing is shown. An existing banner stays where it is.
		if (area == null || ads.isEmpty()) {
			return;
		}
		// A banner made for another activity is not reused, because its context is that activity.
		if (banner == null || banner.getContext() != activity) {
			banner = new UrlImageView(activity, null);
			banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
			banner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The item is read from the tag at click time, so the click follows the ad set
					// by the latest attachBanner.
					AdItem item = (AdItem) v.getTag();
					app(activity).buildStatsParams("banner", item);
					app(activity).openApp(activity, item);
				}
			});
		}
		// Added only when it is not already here, so repeated calls don't add it twice. -1 is
		// MATCH_PARENT width, and the height is 50 dp.
		if (banner.getParent() != area) {
			removeFromParent(banner);
			area.addView(banner, new LinearLayout.LayoutParams(-1, AdUtils.dipToPx(activity, 50)));
		}
		banner.setTag(ads.get(0));
		// Shows the cached image, or asks for a download and shows it on arrival.
		banner.setImageUrl(activity, ads.get(0).adImageUrl);
	}

	public static void showBanner(final Activity activity) {
		// attachBanner touches views, so it is posted to the UI thread whatever thread calls this.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				attachBanner(activity, (LinearLayout) activity.findViewById(R.id.ad_area));
			}
		});
	}

	/** Downloads the tp ads' images into the cache, for the interstitial. */
	public static void loadAd(Activity activity) {
		MessageDispatcher adCore = app(activity).getAdCore();
		for (AdItem item : app(activity).getOtherApps()) {
			// Only images not yet on disk are asked for.
			if (!isCached(item.adImageUrl)) {
				adCore.dispatch(MessageDispatcher.createNotifyEvent(item.adImageUrl));
			}
		}
	}

	/** Starts the portrait interstitial for the first tp ad whose image is cached. */
	public static void showInterstitial(Activity activity) {
		// No cached image means no interstitial.
		for (AdItem item : app(activity).getOtherApps()) {
			if (isCached(item.adImageUrl)) {
				Intent intent = PortInterstitialActivity.createIntent(activity, item.packageName, item.adImageUrl, INTERSTITIAL_MS);
				if (intent != null) {
					activity.startActivity(intent);
				}
				// Stops at the first cached ad even when createIntent gives null, so later ads are
				// not tried.
				return;
			}
		}
	}

	/** delayMs after the game has started, AdNotifier schedules the launch ad (the interstitial). */
	public static void showLaunchAd(final Activity activity, int delayMs) {
		// Main looper: the notifier runs on the UI thread. The activity is held until the delay
		// passes and is used even if it has finished by then.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				app(activity).getNotifier().showLaunchAd(activity);
			}
		}, delayMs);
	}

	/** "More games": the more-apps list once the list has loaded, else the Play Store. */
	public static void showAdOrStore(Activity activity) {
		// getFullScreenApps stays empty until the list has loaded.
		if (!app(activity).getFullScreenApps().isEmpty()) {
			activity.startActivity(new Intent(activity, MoreAppsListActivity.class));
			return;
		}
		Intent store = activity.getPackageManager().getLaunchIntentForPackage(FullScreenAdApp.playStorePackage);
		// With no store app on the device, nothing happens.
		if (store != null) {
			activity.startActivity(store);
		}
	}

	/** The exit confirmation; confirming calls listener.onConfirm(). */
	public static void showExitConfirm(final Activity activity, final ExitConfirmListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Built on the UI thread. "No" has no listener: the dialog just closes.
				new AlertDialog.Builder(activity).setMessage(R.string.ad_exit_message)
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								listener.onConfirm();
							}
						})
						.setNegativeButton(android.R.string.no, null).show();
			}
		});
	}

	/** The menu's exit button: the exit confirmation, which finishes the activity. */
	public static void onBackPressed(final Activity activity) {
		showExitConfirm(activity, new ExitConfirmListener() {
			@Override
			public void onConfirm() {
				activity.finish();
			}
		});
	}

	/**
	 * Throws ClassCastException unless the application is a FullScreenAdApp.
	 */
	private static FullScreenAdApp app(Activity activity) {
		return (FullScreenAdApp) activity.getApplication();
	}

	private static boolean isCached(String url) {
		// Uses the same name and folder BitmapCache.loadBitmap reads, so "cached" agrees with what
		// the views find.
		return new File(AppPrefs.cacheDir, BitmapCache.getFileName(url)).isFile();
	}

	private static void removeFromParent(View view) {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
