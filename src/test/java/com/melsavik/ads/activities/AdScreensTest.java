/*
 * Exercises the ad activities against the list and images from AdListDownloadTest's stub server.
 * Setup gives Robolectric's package manager a launchable Play Store activity before
 * AdUtils.refreshState runs. It then starts the list service, waits for the lists, takes the first
 * two other apps as alpha and beta, and waits until their images are cached. Each test has the
 * game activity ask AdManager for an ad, or builds an ad activity straight from its createIntent.
 * It checks the image shown against the served file decoded from disk, and the store or web intent
 * that a tap starts.
 */
package com.melsavik.ads.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melsavik.adnotify.core.AdListDownloadTest;
import com.melsavik.adnotify.core.FunctionService;
import com.melsavik.adnotify.core.HttpClientTestRunner;
import com.melsavik.ads.AdManager;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.util.AdUtils;
import com.melsavik.ads.widget.splash.GifView;
import com.melsavik.megabirdsmatch.R;
import com.wf.dependency.FullScreenAdApp;

import java.io.File;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;

/** The ad screens, on the list and images served from stubs/ad-server. */
@RunWith(HttpClientTestRunner.class)
public class AdScreensTest {
    /**
     * The server's image folder, used both to check the cache and to decode the expected bitmaps.
     */
    private static final File IMAGES = new File(AdListDownloadTest.ROOT, "ads/images");

    private FullScreenAdApp app;
    private ServiceController<FunctionService> service;
    private Activity game;
    private AdItem alpha;
    private AdItem beta;

    @BeforeClass
    public static void serve() throws Exception {
        AdListDownloadTest.serve();
    }

    @AfterClass
    public static void stop() {
        AdListDownloadTest.stop();
    }

    /** A device with the Play Store; the list has loaded and the game has prefetched the ad images. */
    @Before
    public void loadAds() throws Exception {
        app = (FullScreenAdApp) RuntimeEnvironment.getApplication();
        ComponentName store = new ComponentName(FullScreenAdApp.playStorePackage, "Store");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(store);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(store, launcher);
        // Must follow the package manager setup, as the existing comment in AdNotifierTest
        // explains: refreshState reads whether the store can be launched.
        AdUtils.refreshState(app);

        service = AdListDownloadTest.startService(app);
        AdListDownloadTest.awaitLists(app);
        // The tests depend on the served order: alpha has the PNG image, and beta has the GIF.
        alpha = app.getOtherApps().get(0);
        beta = app.getOtherApps().get(1);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.loadAd(game);
        // Waits up to 100 rounds of 100 ms for both images. On a timeout the loop ends without
        // failing, and the image comparisons below fail instead.
        for (int i = 0; i < 100 && !(AdListDownloadTest.cached(alpha.adImageUrl, new File(IMAGES, "alpha_tp.png"))
                && AdListDownloadTest.cached(beta.adImageUrl, new File(IMAGES, "beta_tp.gif"))); i++) {
            Thread.sleep(100);
        }
    }

    @After
    public void destroyService() {
        service.destroy();
    }

    /**
     * Takes the next activity intent the game started, checks its class and builds that activity
     * from the same intent through setup. Each call uses up one intent, so calls must follow the
     * order of the show calls.
     */
    private <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Decodes the served file straight from disk, so sameAs compares what the ad shows with the
     * original pixels.
     */
    private static Bitmap served(String name) {
        return BitmapFactory.decodeFile(new File(IMAGES, name).getPath());
    }

    /**
     * Assumes the image view holds a BitmapDrawable; any other drawable throws ClassCastException
     * here.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * The store intent must be an ACTION_VIEW on the item's url, pinned to the Play Store package,
     * and the ad must be finishing after the tap.
     */
    private static void assertStoreOpened(Activity ad, AdItem item) {
        Intent store = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(item.url, store.getDataString());
        assertEquals(FullScreenAdApp.playStorePackage, store.getPackage());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void interstitialShowsTheCachedImageAndDownloadOpensTheStorePage() {
        AdManager.showInterstitial(game);
        PortInterstitialActivity ad = started(PortInterstitialActivity.class).get();
        // View 101 must show alpha's image, and a click on view 102 must open alpha's store page.
        assertTrue(shown((ImageView) ad.findViewById(101)).sameAs(served("alpha_tp.png")));
        assertEquals(View.VISIBLE, ad.closeImage.getVisibility());
        ad.findViewById(102).performClick();
        assertStoreOpened(ad, alpha);
    }

    @Test
    public void backAndTheCloseIconCloseTheInterstitialOpeningNothing() {
        AdManager.showInterstitial(game);
        PortInterstitialActivity backed = started(PortInterstitialActivity.class).get();
        backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Each showInterstitial starts a new screen, which the following started call picks up in
        // the same order.
        AdManager.showInterstitial(game);
        PortInterstitialActivity closed = started(PortInterstitialActivity.class).get();
        closed.closeImage.performClick();
        // Back and the close icon both finish their screen without starting anything.
        for (Activity ad : new Activity[] {backed, closed}) {
            assertTrue(ad.isFinishing());
            assertNull(shadowOf(ad).getNextStartedActivity());
        }
    }

    @Test
    public void backClosesEachAdScreenWhoseAppIsNoLongerListed() {
        // This package is not in the served list; each of the three ad screens is built for it
        // directly from its createIntent.
        String gone = "com.example.gone";
        Activity[] ads = {
                Robolectric.buildActivity(PortInterstitialActivity.class, PortInterstitialActivity.createIntent(game, gone, alpha.adImageUrl, 8000)).setup().get(),
                Robolectric.buildActivity(LandFullScreenActivity.class, LandFullScreenActivity.createIntent(game, gone, alpha.adImageUrl, 0)).setup().get(),
                Robolectric.buildActivity(AdMainActivity.class, AdMainActivity.createIntent(game, gone, alpha.adImageUrl, 0)).setup().get()};
        for (Activity ad : ads) {
            ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // The class name is the assertion message, so a failure shows which screen stayed
            // open.
            assertTrue(ad.getClass().getSimpleName(), ad.isFinishing());
            assertNull(shadowOf(ad).getNextStartedActivity());
        }
    }

    @Test
    public void moreGamesListsEachAppWithTheGalleryAndARowTapOpensItsLink() {
        AdManager.showAdOrStore(game);
        ActivityController<MoreAppsListActivity> controller = started(MoreAppsListActivity.class);
        MoreAppsListActivity list = controller.get();
        assertEquals("Hot Games", ((TextView) list.findViewById(R.id.feature_games)).getText().toString());
        assertEquals(View.VISIBLE, list.gallery.getVisibility());
        // One navigation child and one row per listed app: two each.
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.navigation)).getChildCount());
        ListView rows = list.getListView();
        assertEquals(2, rows.getChildCount());
        String[][] texts = {{"1. Alpha", "Match three birds"}, {"2. Beta", "Pop the bubbles"}};
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertEquals(texts[i][0], ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(texts[i][1], ((TextView) row.findViewById(R.id.desc)).getText().toString());
        }
        // The url is changed after the rows are built, so the data string asserted below shows
        // that the tap reads the item's url when it happens.
        app.getFullScreenApps().get(1).url = "http://example.com/beta"; // a web page: not pinned to the store app
        // Clicks the second row, at position 1 with id 1.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals("http://example.com/beta", page.getDataString());
        assertNull(page.getPackage());
        // Takes the list activity through pause, stop and destroy, so it is torn down before the
        // test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void landscapeAdShowsTheCachedImageAndATapOpensTheStorePage() {
        Intent intent = LandFullScreenActivity.createIntent(game, alpha.packageName, alpha.adImageUrl, 0);
        LandFullScreenActivity ad = Robolectric.buildActivity(LandFullScreenActivity.class, intent).setup().get();
        // View 122 holds the image and also takes the tap that opens the store.
        ImageView image = ad.findViewById(122);
        assertTrue(shown(image).sameAs(served("alpha_tp.png")));
        image.performClick();
        assertStoreOpened(ad, alpha);
    }

    @Test
    public void fullScreenAdShowsTheCachedGifAndATapOpensTheStorePage() {
        Intent intent = AdMainActivity.createIntent(game, beta.packageName, beta.adImageUrl, 0);
        // finish is in the finally block, so the GIF thread ends even if an assertion fails;
        // assertStoreOpened still sees the intent from the touch.
        AdMainActivity ad = Robolectric.buildActivity(AdMainActivity.class, intent).create().get();
        try { // Robolectric's SystemClock.sleep does not wait: the GIF's thread runs flat out until the ad closes.
            // The GIF view is the first child of the first child of the content frame.
            View gif = ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            assertTrue(gif instanceof GifView);
            // A measure spec of 0 is UNSPECIFIED, so the view settles its own width and height.
            gif.measure(0, 0);
            assertEquals(418, gif.getMeasuredWidth());
            assertEquals(250, gif.getMeasuredHeight());
            // A single ACTION_UP at (100, 600) counts as the tap that opens beta's store page.
            ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 600, 0));
        } finally {
            ad.finish();
        }
        assertStoreOpened(ad, beta);
    }
}
