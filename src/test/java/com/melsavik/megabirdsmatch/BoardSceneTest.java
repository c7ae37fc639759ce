/*
 * Drives the level board through helpers from MainMenuTest and MainActivityTest. board taps Play
 * on the main menu and waits, and taps and drags are given in 480×800 camera coordinates that are
 * scaled to the render view. The tests check which page the indicators at the foot show after
 * swipes, that a locked tile leaves the board up, and that Back returns to the main menu. They
 * also check that tiles open GameScene at the right level, whose countdown is read through
 * board.getScore.
 */
package com.melsavik.megabirdsmatch;

import static com.melsavik.megabirdsmatch.MainMenuTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.melsavik.megabirdsmatch.counter.NumberDisplay;
import com.melsavik.megabirdsmatch.resource.GameDatabase;
import com.melsavik.megabirdsmatch.resource.GameDatabaseTest;

import java.util.TreeMap;

import org.andengine.c.e.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level board's pages, its tiles, and Back. */
@RunWith(RobolectricTestRunner.class)
public class BoardSceneTest {

    /** The level board, opened with Play from the main menu. */
    private static MainActivity board() throws InterruptedException {
        MainActivity activity = MainMenuTest.menu();
        MainActivityTest.tap(activity, 240, 528);
        // Two seconds of idling let the scene change complete before the board is asserted to be
        // on top.
        idle(2000);
        assertSame(activity.levelBoard, activity.scene.q());
        return activity;
    }

    /** A quick horizontal drag at camera height 440 (between two rows of tiles), in 100 ms. */
    private static void swipe(MainActivity activity, float fromX, float toX) {
        View view = activity.findViewById(R.id.rendersurfaceview);
        long now = SystemClock.uptimeMillis();
        // Six events 20 ms apart: DOWN at step 0, MOVE at steps 1-4 and UP at step 5. From 400 to
        // 100, x goes 400, 340, 280, 220, 160, 100.
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = fromX + (toX - fromX) * step / 5;
            // Scales camera coordinates to view pixels; for a view 960 wide, for example, x 400
            // becomes 800.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, action,
                    x * view.getWidth() / 480f, 440 * view.getHeight() / 800f, 0));
        }
        idle(1000);
    }

    /** The page shown by the indicators at the foot of the board: the one in state 0. */
    private static int page(BoardScene board) {
        // Keyed by C(), so the TreeMap yields the matching entries in ascending C() order and the
        // loop below counts pages in that order.
        TreeMap<Float, a_2> indicators = new TreeMap<>();
        for (int n = 0; n < board.F(); n++) {
            if (board.e(n) instanceof a_2 && ((a_2) board.e(n)).D() == 695f) {
                indicators.put(((a_2) board.e(n)).C(), (a_2) board.e(n));
            }
        }
        // Exactly five indicators are expected; a different count fails here before any page is
        // read.
        assertEquals(5, indicators.size());
        int page = -1;
        for (a_2 indicator : indicators.values()) {
            page++;
            // The index of the first entry with S() == 0 is the page; -1 is returned if none has
            // it.
            if (indicator.S() == 0) {
                return page;
            }
        }
        return -1;
    }

    @Test
    public void swipingTurnsThePagesALockedTileDoesNothingAndBackReturnsToTheMenu() throws InterruptedException {
        MainActivity activity = board();
        assertEquals(0, page(activity.levelBoard));
        swipe(activity, 400, 100);
        // Two left swipes move from page 0 to page 2; the right swipe below moves back to 1.
        swipe(activity, 400, 100);
        assertEquals(2, page(activity.levelBoard));
        swipe(activity, 100, 400);
        assertEquals(1, page(activity.levelBoard));

        // The first tile of page 2 is level 21, locked.
        MainActivityTest.tap(activity, 55, 145);
        idle(2000);
        assertSame(activity.levelBoard, activity.scene.q());
        // No game scene was created, so the locked tile opened nothing.
        assertNull(activity.gameScene);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(2000);
        assertSame(activity.mainMenu, activity.scene.q());
    }

    @Test
    public void theFirstTileOpensLevelOneWithItsCountdown() throws InterruptedException {
        MainActivity activity = board();
        MainActivityTest.tap(activity, 55, 145);
        idle(2000);
        assertSame(activity.gameScene, activity.scene.q());
        assertEquals(1, activity.gameScene.difficulty);
        int time = activity.gameScene.board.getScore();
        idle(3000);
        // After 3 s of idling, the countdown must be lower than at the start.
        assertTrue(activity.gameScene.board.getScore() < time);
    }

    @Test
    public void levelTensTileStartsItsCountdownFromTheLevelsOwnTimeAndNextShowsOnlyElevensDigits() throws InterruptedException {
        for (int level = 1; level < 10; level++) {
            // Levels 1 to 9 are completed in the database before the board opens, so the level 10
            // tile can open.
            GameDatabaseTest.complete(GameDatabase.getInstance(RuntimeEnvironment.getApplication()), level, 100);
        }
        MainActivity activity = board();
        MainActivityTest.tap(activity, 170, 381); // level 10: the second tile of the third row
        idle(2000);
        assertEquals(10, activity.gameScene.difficulty);
        assertEquals(410, activity.gameScene.board.getScore());

        // The level complete dialog, as the star reaching the bottom opens it; then Next.
        GameScene game = activity.gameScene;
        // Opens the dialog directly with the timer's points, 100 times the remaining time, and the
        // game's score.
        game.showLevelComplete(game.timer.getPoints(), game.board.getScore() * 100, game.score, 3);
        idle(3000);
        MainActivityTest.tap(activity, 240, 415);
        idle(2000);
        // Next reuses the same GameScene object, now at difficulty 11.
        assertEquals(11, game.difficulty);
        assertEquals(3, GameSceneTest.find(game.timer, NumberDisplay.class).F()); // its base, "1", "1"
    }
}
