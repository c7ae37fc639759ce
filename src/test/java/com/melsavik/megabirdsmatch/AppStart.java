package com.melsavik.megabirdsmatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melsavik.adnotify.core.FunctionService;
import com.melsavik.adnotify.core.HttpClientTestRunner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README), not a test: starts the app as Android does, from its launcher
 * intent, lets the main looper run for the given seconds (10 by default), and prints the app's
 * log and the scene on top.
 */
@RunWith(HttpClientTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // start() reads this property because JUnitCore passes it no arguments; running start()
        // alone without it unboxes null.
        System.setProperty("start.seconds", args.length > 0 ? args[0] : "10");
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The app's worker threads would keep the process alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        // Sends the app's log to standard output so that it prints.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The service the app asked for at its start (the ad list download).
        Intent service = shadowOf(app).getNextStartedService();
        // Null when the app asked for no service; then no list download runs.
        if (service != null) {
            Robolectric.buildService(FunctionService.class, service).create().startCommand(0, 1);
        }
        // The clock goes at the wall clock's pace, so the app's own threads keep up with it.
        for (long ms = 0; ms < Long.getLong("start.seconds") * 1000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("Scene on top: " + activity.scene.q().getClass().getName());
    }
}
