/*
 * Plays levels through GameSceneTest's helpers: enter opens a level, arrange sets cells to given
 * kinds, tap selects cells, and settle and idle let the matches and falls run. One test lines up
 * matches under the tile of kind 7 until it reaches the bottom, then checks the level complete
 * dialog and a second stored level. The others check that running out of time opens the result
 * screen, and that each way of pausing opens the pause dialog. The dialog's buttons resume the
 * game, rate the app and lead back to the main menu.
 */
package com.melsavik.megabirdsmatch;

import static com.melsavik.megabirdsmatch.GameSceneTest.arrange;
import static com.melsavik.megabirdsmatch.GameSceneTest.enter;
import static com.melsavik.megabirdsmatch.GameSceneTest.find;
import static com.melsavik.megabirdsmatch.GameSceneTest.idle;
import static com.melsavik.megabirdsmatch.GameSceneTest.jewels;
import static com.melsavik.megabirdsmatch.GameSceneTest.settle;
import static com.melsavik.megabirdsmatch.GameSceneTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowInstrumentation.getInstrumentation;

import android.view.KeyEvent;

import com.melsavik.megabirdsmatch.entity.level.PlayerStats;
import com.melsavik.megabirdsmatch.levelup.LevelUpDialog;
import com.melsavik.megabirdsmatch.levelup.ResultDialog;
import com.melsavik.megabirdsmatch.levelup.ResultScene;
import com.melsavik.megabirdsmatch.resource.GameDatabase;
import com.melsavik.megabirdsmatch.tile.Tile;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A level from its start to its end, its pause, and back to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

    /** The kind that arrange gives a cell. */
    private static int kind(int row, int column) {
        // Gives kinds 1 to 6. For example, row 1 column 2 gives 1 + 4 % 6 = 5.
        return 1 + (2 * row + column) % 6;
    }

    @Test
    public void theStarOnTheBottomRowCompletesTheLevelAndUnlocksTheNext() throws Exception {
        // The database of this test's new app: the one open since an earlier test may hold more.
        Field instance = GameDatabase.class.getDeclaredField("instance");
        // Clearing the static instance by reflection makes getInstance below open the database of
        // this test's app, which holds only level 1.
        instance.setAccessible(true);
        instance.set(null, null);
        GameScene game = enter();
        GameDatabase database = GameDatabase.getInstance(game.activity);
        assertEquals(1, database.getAllLevels().size());
        // Row 7, over the stones, lines up in three at once: columns 0-2 once (6,2) comes down,
        // 3-5, and 6 with the two above it. Column 0 keeps a move for after.
        arrange(game, 7, 1, 3, 6, 2, 3, 7, 3, 1, 7, 5, 1, 6, 6, 5, 7, 6, 5, 1, 0, 2, 2, 0, 2, 4, 0, 2);
        tap(game, 6, 2);
        // Tapping (6,2) and then (7,2) swaps the two cells.
        tap(game, 7, 2);
        assertTrue(settle(game));
        idle(2000);
        Tile star = null;
        for (Tile tile : jewels(game.playField, new HashMap<>()).values()) {
            // Keeps the last tile of kind 7 found; it must have reached row 0 after settling.
            star = tile.getKind() == 7 ? tile : star;
        }
        assertEquals(0, star.getRow());

        // Below the star: rows 1-3 and 4-6 line up, and row 7 with the two beside it once
        // (6, s+2d) comes down.
        int s = star.getColumn();
        // d points toward the side with room. Among columns 0 to 6, s ≤ 4 gives s + 2 ≤ 6, and s ≥
        // 5 gives s − 2 ≥ 3.
        int d = s <= 4 ? 1 : -1;
        arrange(game, 2, s, kind(1, s), 3, s, kind(1, s), 4, s, kind(5, s), 6, s, kind(5, s),
                7, s + d, kind(7, s), 6, s + 2 * d, kind(7, s));
        tap(game, 6, s + 2 * d);
        tap(game, 7, s + 2 * d);
        idle(5000);
        assertTrue(find(game, LevelUpDialog.class).isOpen());
        List<?> levels = database.getAllLevels();
        // Completing the level adds a second stored level.
        assertEquals(2, levels.size());
        assertEquals(2, ((PlayerStats) levels.get(1)).getScore());
    }

    @Test
    public void whenTheTimeRunsOutTheResultScreenOpensAndTheClosedPauseDialogTakesNoTaps() throws InterruptedException {
        GameScene game = enter();
        MainActivity activity = (MainActivity) game.activity;
        MainActivityTest.tap(activity, 431, 107); // pause
        idle(1000);
        MainActivityTest.tap(activity, 240, 235); // resume
        // 425 s of looper time, long enough for the level's time to run out, as the test name
        // says.
        idle(425_000);
        assertTrue(game.isPaused());
        assertTrue(find(game, ResultScene.class).isOpen());
        // A tap where Resume was must not resume the game once the dialog has closed.
        MainActivityTest.tap(activity, 240, 235);
        idle(1500);
        assertTrue(game.isPaused());
    }

    @Test
    public void thePauseButtonBackAndTheBackgroundOpenThePauseDialogAndResumeGivesTheBoardBack() throws InterruptedException {
        GameScene game = enter();
        MainActivity activity = (MainActivity) game.activity;
        ResultDialog dialog = find(game, ResultDialog.class);
        Runnable[] pauses = {
            () -> MainActivityTest.tap(activity, 431, 107),
            () -> activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)),
            () -> {
                // Pausing and resuming the activity stands for the app going to the background and
                // coming back.
                getInstrumentation().callActivityOnPause(activity);
                getInstrumentation().callActivityOnResume(activity);
            }
        };
        for (Runnable pause : pauses) {
            pause.run();
            idle(1000);
            assertTrue(game.isPaused() && dialog.isOpen());
            if (pause == pauses[0]) {
                // Drains the started-activity queue, so the next intent read is the rate tap's.
                while (shadowOf(activity).getNextStartedActivity() != null) {
                    // the ads shown so far
                }
                MainActivityTest.tap(activity, 240, 475); // rate
                idle(1000);
                assertEquals("market://details?id=" + activity.getPackageName(),
                        shadowOf(activity).getNextStartedActivity().getDataString());
            }
            MainActivityTest.tap(activity, 240, 235); // resume
            idle(1500);
            // After Resume, the game is not paused and the dialog is closed, for each of the three
            // ways of pausing.
            assertFalse(game.isPaused() || dialog.isOpen());
        }
        // After three pause and resume cycles, a matching swap still works.
        assertTrue(GameSceneTest.swapThatMatches(game));
    }

    @Test
    public void theMenuButtonOfThePauseDialogLeadsBackToTheMainMenu() throws InterruptedException {
        GameScene game = enter();
        MainActivity activity = (MainActivity) game.activity;
        MainActivityTest.tap(activity, 431, 107);
        idle(1000);
        MainActivityTest.tap(activity, 240, 395); // menu
        idle(2000);
        assertTrue(activity.scene.q() instanceof MainMenuScene);
        MainActivityTest.tap(activity, 240, 528); // Play
        idle(2000);
        // Play from the menu reached this way opens the board again.
        assertTrue(activity.scene.q() instanceof BoardScene);
    }
}
