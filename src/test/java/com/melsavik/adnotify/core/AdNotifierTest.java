/*
 * Drives the ad notifier against the list served by AdListDownloadTest's stub server. The class
 * hooks start and stop that server once, and each test gets the app, a started FunctionService and
 * the loaded lists, then destroys the service. Notifications are read from Robolectric's shadow
 * NotificationManager and polled for, because they can be posted after the triggering call
 * returns. Each one is checked against a list entry for its title, text and the VIEW intent of its
 * tap. The launch-ad test instead advances the main looper's clock and checks when the
 * interstitial starts.
 */
package com.melsavik.adnotify.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.melsavik.ads.AdConfig;
import com.melsavik.ads.AdManager;
import com.melsavik.ads.AppPrefs;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.util.AdUtils;
import com.wf.dependency.FullScreenAdApp;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/** The receiver's notification and the launch ad, with the list from stubs/ad-server. */
@RunWith(HttpClientTestRunner.class)
public class AdNotifierTest {
    private FullScreenAdApp app;
    private ServiceController<FunctionService> service;

    @BeforeClass
    public static void serve() throws Exception {
        AdListDownloadTest.serve();
    }

    @AfterClass
    public static void stop() {
        AdListDownloadTest.stop();
    }

    @Before
    public void loadList() throws Exception {
        app = (FullScreenAdApp) RuntimeEnvironment.getApplication();
        // awaitLists follows startService, so every test below can index into getFullScreenApps
        // and getOtherApps.
        service = AdListDownloadTest.startService(app);
        AdListDownloadTest.awaitLists(app);
    }

    @After
    public void destroyService() {
        // Destroyed after each test, so the next @Before starts its own service.
        service.destroy();
    }

    /**
     * Polls every 100 ms for at most 300 rounds (about 30 s) until count notifications are posted.
     * It returns all of them, which can be fewer than count on a timeout or more than count, so
     * callers assert the size themselves.
     */
    private List<Notification> awaitNotifications(int count) throws InterruptedException {
        ShadowNotificationManager posted = shadowOf(app.getSystemService(NotificationManager.class));
        for (int i = 0; i < 300 && posted.size() < count; i++) {
            Thread.sleep(100);
        }
        return posted.getAllNotifications();
    }

    /**
     * Only the start of the title is checked: the item's name followed by a space. The text must
     * equal the description, and the tap must be an ACTION_VIEW on the item's url.
     */
    private static void assertNotifies(AdItem item, Notification notification) {
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith(item.name + " "));
        assertEquals(item.description, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(item.url, tap.getDataString());
    }

    @Test
    public void aConnectivityChangeNotifiesTheFirstAppNotInstalledOncePerInterval() throws Exception {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, so the receiver runs only once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = awaitNotifications(1);
        assertEquals(1, posted.size());
        // No listed app is installed yet, so the first entry is expected.
        List<AdItem> list = app.getFullScreenApps();
        assertNotifies(list.get(0), posted.get(0));

        // The same day, within refreshIntervalSeconds: nothing.
        app.getNotifier().onAdEvent(false);
        // One notification is already posted, so this call returns at once and sees only what
        // onAdEvent posted by then.
        assertEquals(1, awaitNotifications(1).size());

        // Past the interval, with the first app installed: the next one.
        PackageInfo installed = new PackageInfo();
        installed.packageName = list.get(0).packageName;
        // Installing the first app's package makes the next notification skip it, so list.get(1)
        // is expected below.
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Moves the last message time one millisecond past the interval; with an interval of 3600
        // s, for example, it is set 3,600,001 ms before now. The 1000L keeps the multiplication in
        // long.
        AppPrefs.setLastMsgTime(System.currentTimeMillis() - AdConfig.refreshIntervalSeconds * 1000L - 1);
        app.getNotifier().onAdEvent(false);
        posted = awaitNotifications(2);
        assertEquals(2, posted.size());
        assertNotifies(list.get(1), posted.get(1));
    }

    @Test
    public void aMessageConfigWithoutACountOrAnActionPostsNothing() {
        Map<String, String> config = new HashMap<String, String>();
        config.put("name", "Alpha");
        config.put("action", "market://details?id=com.example.alpha");
        // In the second call the config has a count but no action; neither call may post anything.
        app.getNotifier().notifyMessage(false, config); // no count, no interval
        config.put("count", "1");
        String action = config.remove("action");
        app.getNotifier().notifyMessage(false, config);
        ShadowNotificationManager posted = shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals(0, posted.size());

        config.put("action", action);
        // With name, action and count all present, one notification is posted, and its tap carries
        // the action string as its data.
        app.getNotifier().notifyMessage(false, config);
        assertEquals(1, posted.size());
        assertEquals(action, shadowOf(posted.getAllNotifications().get(0).contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void theLaunchAdShowsTheInterstitialAfterItsDelay() throws Exception {
        // The Play Store can be launched, as AdUtils.refreshState reads it at the app's start.
        ComponentName store = new ComponentName(FullScreenAdApp.playStorePackage, "Store");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, launcher);
        AdUtils.refreshState(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // loadAd starts the image prefetch; the loop waits up to 100 rounds of 100 ms for the
        // served image to be cached under the ad's URL.
        AdManager.loadAd(activity);
        AdItem ad = app.getOtherApps().get(0);
        File served = new File(AdListDownloadTest.ROOT, "ads/images/alpha_tp.png");
        for (int i = 0; i < 100 && !AdListDownloadTest.cached(ad.adImageUrl, served); i++) {
            Thread.sleep(100);
        }

        // As the game asks; AdNotifier then waits 94..126 s (150 s less 3..7 steps of 8 s).
        AdManager.showLaunchAd(activity, 750);
        // 750 ms plus 93 s stops just short of the shortest wait of 94 s, so nothing can have
        // started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750 + 93000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A further 33 s brings the total to 126 s after the delay, the longest wait, so the
        // interstitial must have started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(33));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melsavik.ads.activities.PortInterstitialActivity", started.getComponent().getClassName());
        // The interstitial is for the first of the other apps, passed in its pname extra.
        assertEquals(ad.packageName, started.getStringExtra("pname"));
    }
}
