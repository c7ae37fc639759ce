/*
 * Drives the main menu through the launcher start, taps on its bottom row of buttons, the Back
 * key, lifecycle callbacks and the command listener, then checks the scenes, dialogs, saved
 * settings and background music that result. Every test begins with menu(), which waits for
 * loading through MainActivityTest.start and then runs the main looper one more second before any
 * tap. Buttons are hit at their centres in camera units. Each tap is followed by looper time, so
 * tweens and scene changes have run before the assertions read state. The SoundSettings,
 * GameDatabase and ResourceManager singletons are read directly to confirm what the taps changed.
 */
package com.melsavik.megabirdsmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;

import com.melsavik.megabirdsmatch.levelup.ExtendedLevelUpDialog;
import com.melsavik.megabirdsmatch.resource.GameDatabase;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.settings.SoundSettings;
import com.melsavik.megabirdsmatch.transition.BurstSprite;
import com.melsavik.megabirdsmatch.transition.SlideInSprite;
import com.wf.dependency.FullScreenAdApp;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.a.b.a_2;
import org.andengine.c.c_2;
import org.andengine.c.f.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** The main menu's buttons, its settings, Back, and the modes it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Advances the paused main looper's clock by ms and runs every task and delayed post that
     * falls due in that span; tests use it instead of real waiting.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The main menu once its fade has ended. */
    static MainActivity menu() throws InterruptedException {
        MainActivity activity = MainActivityTest.start();
        // The extra second lets the menu's fade run out before any test taps.
        idle(1000);
        return activity;
    }

    /** Taps the 100x100 button at (x, 613) and waits for its press tween. */
    private static void tapButton(MainActivity activity, float x) {
        // Hits the centre of the 100x100 button whose top-left corner is (x, 613): 613 + 50 = 663,
        // so for x = 249 the touch lands at (299, 663) in camera units.
        MainActivityTest.tap(activity, x + 50, 663);
        // 600 ms of looper time lets the press tween finish, so the assertion after a tap sees its
        // effect.
        idle(600);
    }

    /**
     * Looks only at direct children. Returns true at the first n below F() whose e(n) is an
     * instance of type, and false when F() is zero or nothing matches. Unlike GameSceneTest.find,
     * it does not recurse.
     */
    private static boolean has(c_2 entity, Class<?> type) {
        for (int n = 0; n < entity.F(); n++) {
            if (type.isInstance(entity.e(n))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes through the shared ResourceManager singleton, so it returns the same music object that
     * the menu toggles and the lifecycle callbacks act on.
     */
    private static a_2 music() {
        return ResourceManager.getInstance().audio.musicBackground;
    }

    @Test
    public void theMenuShowsBirdsOpensTheStoreAndItsExitButtonAsksFirst() throws InterruptedException {
        MainActivity activity = menu();
        // Both sprites must be direct children of the menu scene, because has() does not search
        // any deeper.
        assertTrue(has(activity.mainMenu, BurstSprite.class));
        assertTrue(has(activity.mainMenu, SlideInSprite.class));

        // A device with the Play Store: More (at 132) opens it, or the more-apps list.
        ComponentName store = new ComponentName(FullScreenAdApp.playStorePackage, "Store");
        // Registering a launcher activity under the store package gives the More button an
        // installed target to start.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, launcher);
        // The shadow records the started activity instead of launching it, and
        // getNextStartedActivity returns that intent, or null if nothing was started.
        tapButton(activity, 132);
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // The button at x 16 raises the exit confirmation; its negative button must close the
        // dialog without finishing the activity.
        tapButton(activity, 16);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dismissal goes through the looper, so a short idle is needed before isShowing is read.
        idle(100);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTogglesAreSavedAndMusicOffStopsTheMusic() throws InterruptedException {
        MainActivity activity = menu();
        // The settings object is a singleton, so it shows the same flags the menu buttons write.
        SoundSettings settings = SoundSettings.getInstance(activity);
        // In a freshly loaded menu, a() of the music resource is expected to be true.
        assertTrue(music().a());

        // The left toggle at 249: one tap must turn off a(), clear the saved music flag and set
        // the left button's S() to 1.
        tapButton(activity, 249);
        assertFalse(music().a());
        assertFalse(settings.isBackgroundSoundOn());
        assertEquals(1, activity.mainMenu.leftButton.S());
        // The right toggle at 365 handles effect sounds, with the same S() change on the right
        // button.
        tapButton(activity, 365);
        assertFalse(settings.isEffectSoundOn());
        assertEquals(1, activity.mainMenu.rightButton.S());

        // A second tap on each toggle turns both back on: a() is true again, both saved flags are
        // set and the left button's S() is 0.
        tapButton(activity, 249);
        tapButton(activity, 365);
        assertTrue(music().a());
        assertTrue(settings.isBackgroundSoundOn());
        assertTrue(settings.isEffectSoundOn());
        assertEquals(0, activity.mainMenu.leftButton.S());
    }

    @Test
    public void theMusicPausesInTheBackgroundAndPlaysOnReturn() throws InterruptedException {
        MainActivity activity = menu();
        // The callbacks are called straight through the instrumentation, in the platform's order
        // for going to the background (pause, stop) and for coming back (restart, start, resume).
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnStop(activity);
        assertFalse(music().a());
        host.callActivityOnRestart(activity);
        host.callActivityOnStart(activity);
        host.callActivityOnResume(activity);
        assertTrue(music().a());
    }

    @Test
    public void backOnTheMenuAndConfirmingFinishesTheActivity() throws InterruptedException {
        MainActivity activity = menu();
        // Back on the menu must raise the exit dialog; its positive button then finishes the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
    }

    /** What the game would do with code 5 or 6: the mode's game scene, its best score on the counter. */
    private static GameScene openMode(MainActivity activity, int code) {
        // Passes the code straight to the activity's listener, with no UI in between. Code 5 must
        // open mode 1 and code 6 mode 2, as the code - 4 check below asserts.
        activity.commandListener.onResult(code);
        // Two seconds of looper time let the switch to the game scene complete before it is
        // compared.
        idle(2000);
        assertSame(activity.gameScene, activity.scene.q());
        assertEquals(code - 4, activity.gameScene.mode);
        return activity.gameScene;
    }

    @Test
    public void codeFiveOpensModeOneWithItsBestScoreAndItsResultShowsTheBestDepth() throws Exception {
        MainActivity activity = menu();
        GameDatabase db = GameDatabase.getInstance(activity);
        // Setting it 500 above level 1's best makes the two differ, so the check below shows which
        // of them the counter holds.
        db.setMineralBestScore(db.getLevelBestScore(1) + 500);
        GameScene game = openMode(activity, 5);
        assertEquals(db.getMineralBestScore(), game.timer.getPoints());

        idle(421000); // the countdown runs out: the mode's result screen
        // The string a b_2 shows is read from its private field text by reflection. The result
        // dialog's b_2 child whose D() is 453 must hold the best depth.
        Field text = b_2.class.getDeclaredField("text");
        text.setAccessible(true);
        for (int n = 0; n < game.F(); n++) {
            if (game.e(n) instanceof ExtendedLevelUpDialog) {
                ExtendedLevelUpDialog result = (ExtendedLevelUpDialog) game.e(n);
                for (int m = 0; m < result.F(); m++) {
                    if (result.e(m) instanceof b_2 && ((b_2) result.e(m)).D() == 453f) {
                        assertEquals(String.valueOf(db.getMineralBestDeep()), text.get(result.e(m)).toString());
                        return;
                    }
                }
            }
        }
        // Reached only when none of the game scene's direct children is an ExtendedLevelUpDialog
        // with such a child.
        throw new AssertionError("no result screen");
    }

    @Test
    public void codeSixOpensModeTwoWithItsBestScore() throws InterruptedException {
        MainActivity activity = menu();
        GameDatabase db = GameDatabase.getInstance(activity);
        // 300 above level 1's best keeps the timer best distinct from it, so a counter that showed
        // the level best would fail.
        db.setTimerBestScore(db.getLevelBestScore(1) + 300);
        assertEquals(db.getTimerBestScore(), openMode(activity, 6).timer.getPoints());
    }
}
