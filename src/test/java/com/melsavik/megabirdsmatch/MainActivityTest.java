package com.melsavik.megabirdsmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wf.dependency.FullScreenAdApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher intent starts the app; loading ends in the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The launcher intent's activity, created, started and resumed, once loading has ended. */
    static MainActivity start() throws InterruptedException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent must resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup creates, starts and resumes the activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Up to 100 rounds. The looper's clock advances, and a real sleep lets the loading thread
        // run. That is at most about 10 s.
        for (int n = 0; n < 100 && !(activity.scene.q() instanceof MainMenuScene); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // the loading thread's pace
        }
        return activity;
    }

    /** A tap at a point of the 480x800 camera, through the render view. */
    static void tap(MainActivity activity, float x, float y) {
        View view = activity.findViewById(R.id.rendersurfaceview);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP happen at the same time and point.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Camera points are scaled to the view's size, for example x 240 on a 960-pixel-wide
            // view becomes 480.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0));
        }
    }

    @Test
    public void theLauncherIntentLoadsTheGameAndEndsInTheMainMenu() throws InterruptedException {
        MainActivity activity = start();
        assertTrue(activity.getApplication() instanceof FullScreenAdApp);
        assertTrue(activity.scene.q() instanceof MainMenuScene);
        // Play (200x70 at 140,493) is registered: it opens the level board.
        tap(activity, 240, 528);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(activity.levelBoard);
    }
}
