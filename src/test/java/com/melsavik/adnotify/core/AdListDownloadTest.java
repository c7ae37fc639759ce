/*
 * Runs the app under Robolectric against a local HTTP server that serves files from
 * stubs/ad-server, and checks how the ad list is fetched, parsed, stored and refreshed. The server
 * starts once for the class, and its list URL is put in the ad.source.url system property. Each
 * test then takes the application, starts FunctionService from the start request the app sent, and
 * destroys the service afterwards. The work runs on other threads, so the tests poll with short
 * sleeps and bounded loops before asserting.
 */
package com.melsavik.adnotify.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melsavik.ads.AdConfig;
import com.melsavik.ads.AppPrefs;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.model.AdListParser;
import com.melsavik.ads.util.BitmapCache;
import com.sun.net.httpserver.HttpServer;
import com.wf.dependency.FullScreenAdApp;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The ad list, fetched at start from stubs/ad-server served on loopback. */
@RunWith(HttpClientTestRunner.class)
public class AdListDownloadTest {
    /**
     * This is a relative path, resolved against the working directory of the test run.
     */
    public static final File ROOT = new File("stubs/ad-server");
    private static HttpServer server;
    static String base;

    private FullScreenAdApp app;
    private ServiceController<FunctionService> service;

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; the real port is read
        // back after start.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under ROOT, so /ads/json/list.json reads
            // stubs/ad-server/ads/json/list.json.
            File file = new File(ROOT, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                // Length -1 tells HttpServer there is no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        // base ends at /ads/, the prefix the stub list's image URLs are expected to share.
        base = "http://localhost:" + server.getAddress().getPort() + "/ads/";
        System.setProperty("ad.source.url", base + "json/list.json");
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("ad.source.url");
        server.stop(0);
    }

    /** As Android does with the start request the app sent at its start. */
    public static ServiceController<FunctionService> startService(FullScreenAdApp app) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FunctionService.class.getName(), started.getComponent().getClassName());
        // create() runs onCreate, then startCommand(0, 1) runs onStartCommand with no flags and
        // start id 1.
        return Robolectric.buildService(FunctionService.class, started).create().startCommand(0, 1);
    }

    @Before
    public void startService() {
        app = (FullScreenAdApp) RuntimeEnvironment.getApplication();
        service = startService(app);
    }

    @After
    public void destroyService() {
        service.destroy();
    }

    public static boolean cached(String url, File served) throws Exception {
        // True only when the cache file named by BitmapCache.getFileName exists and holds exactly
        // the served bytes.
        File file = new File(AppPrefs.cacheDir, BitmapCache.getFileName(url));
        return file.isFile() && Arrays.equals(Files.readAllBytes(file.toPath()), Files.readAllBytes(served.toPath()));
    }

    public static void awaitLists(FullScreenAdApp app) throws InterruptedException {
        // Polls at most 200 times at 100 ms, about 20 s; on timeout it returns quietly, and the
        // caller's assertions fail instead.
        for (int i = 0; i < 200 && app.getOtherApps().isEmpty(); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void startFetchesTheListParsesBothPartsAndCachesTheIcons() throws Exception {
        awaitLists(app);
        List<AdItem> list = app.getFullScreenApps();
        assertEquals(2, list.size());
        assertEquals("Alpha", list.get(0).name);
        assertEquals("Match three birds", list.get(0).description);
        assertEquals(20, list.get(0).weight);
        assertEquals(base + "images/alpha_ic.png", list.get(0).iconUrl);
        assertEquals("com.example.beta", list.get(1).packageName);
        assertEquals(base + "images/com.example.beta_ic.png", list.get(1).iconUrl);
        List<AdItem> tp = app.getOtherApps();
        assertEquals(2, tp.size());
        assertEquals("com.example.alpha", tp.get(0).packageName);
        assertEquals(base + "images/beta_tp.gif", tp.get(1).adImageUrl);
        assertEquals("Hot Games", AdConfig.featuredTitle);
        // The downloaded list is stored unchanged in the app's private data file.
        assertArrayEquals(Files.readAllBytes(new File(ROOT, "ads/json/list.json").toPath()),
                Files.readAllBytes(app.getFileStreamPath(AdConfig.dataFileName).toPath()));

        File images = new File(ROOT, "ads/images");
        boolean icons = false;
        // Icons are cached after the list arrives, so this waits up to about 10 s for both files.
        for (int i = 0; i < 100 && !icons; i++) {
            Thread.sleep(100);
            icons = cached(list.get(0).iconUrl, new File(images, "alpha_ic.png"))
                    && cached(list.get(1).iconUrl, new File(images, "com.example.beta_ic.png"));
        }
        assertTrue(icons);
    }

    @Test
    public void anHttpsListUrlGivesTheImagesItsBase() throws Exception {
        awaitLists(app);
        String url = AdConfig.sourceUrl;
        // AdConfig.sourceUrl is static and shared by all tests, so it is restored in the finally
        // block.
        AdConfig.sourceUrl = "https://ads.example.com/ads/json/list.json";
        try {
            AdListParser parser = new AdListParser(Files.readAllBytes(new File(ROOT, "ads/json/list.json").toPath()));
            parser.load();
            // Image URLs come from the list URL with json/list.json replaced by images/, keeping
            // the https scheme and host.
            assertEquals("https://ads.example.com/ads/images/alpha_ic.png", parser.getListItems().get(0).iconUrl);
            assertEquals("https://ads.example.com/ads/images/alpha_tp.png", parser.getTpItems().get(0).adImageUrl);
        } finally {
            AdConfig.sourceUrl = url;
        }
    }

    @Test
    public void aListUrlAnswering404LeavesTheListsAsTheyWere() throws Exception {
        awaitLists(app);
        List<AdItem> list = app.getFullScreenApps();
        List<AdItem> tp = app.getOtherApps();
        String missing = base + "json/missing.json";
        app.getAdCore().dispatch(MessageDispatcher.createStringEvent(missing, AdConfig.dataFileName));
        // Waits up to about 10 s until FunctionService.isUrlAllowed turns false for the missing
        // URL.
        for (int i = 0; i < 100 && FunctionService.isUrlAllowed(missing); i++) {
            Thread.sleep(100);
        }
        assertFalse(FunctionService.isUrlAllowed(missing));
        // This uses assertSame, not equals: the 404 must leave the very same list objects in
        // place.
        assertSame(list, app.getFullScreenApps());
        assertSame(tp, app.getOtherApps());
        assertEquals(2, list.size());
    }

    @Test
    public void aStartAfterTheWorkerWentIdleRunsTheListRequestQueuedSince() throws Exception {
        awaitLists(app);
        List<AdItem> tp = app.getOtherApps();
        for (int i = 0; i < 300 && !shadowOf(service.get()).isStoppedBySelf(); i++) { // the worker's 10 idle seconds
            Thread.sleep(100);
        }
        Thread.sleep(100); // the worker's last lines, after stopSelf
        // The request is queued first, and only the later start lets the service pick it up.
        app.getAdCore().dispatch(MessageDispatcher.createStringEvent(AdConfig.sourceUrl, AdConfig.dataFileName));
        service.startCommand(0, 2); // as Android delivers a start to the running service
        // Success is judged by identity: a fresh parse puts a new list object in place of tp.
        for (int i = 0; i < 100 && app.getOtherApps() == tp; i++) {
            Thread.sleep(100);
        }
        assertNotSame(tp, app.getOtherApps());
    }
}
