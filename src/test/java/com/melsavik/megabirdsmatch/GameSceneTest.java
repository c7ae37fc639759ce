package com.melsavik.megabirdsmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsavik.megabirdsmatch.classic.GameState;
import com.melsavik.megabirdsmatch.tile.Tile;

import java.time.Duration;
import java.util.HashMap;

import org.andengine.c.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the board play until it waits for the player again; true if it does within 30 s. */
    private static boolean settle(GameScene game) {
        idle(1000);
        for (int n = 0; n < 290 && game.playField.getState() != GameState.WAITING; n++) {
            idle(100);
        }
        return game.playField.getState() == GameState.WAITING;
    }

    /** The jewels on the play field, by their cell. */
    private static HashMap<String, Tile> jewels(c_2 entity, HashMap<String, Tile> found) {
        for (int n = 0; n < entity.F(); n++) {
            c_2 child = entity.e(n);
            if (child instanceof Tile) {
                Tile tile = (Tile) child;
                found.put(tile.getRow() + "," + tile.getColumn(), tile);
            }
            jewels(child, found);
        }
        return found;
    }

    /** A tap on a cell of the board, through the render view. */
    private static void tap(MainActivity activity, int row, int column) {
        MainActivityTest.tap(activity, 9 + column * 66 + 33, 155 + row * 66 + 33);
    }

    @Test
    public void aSwapThatLinesUpThreeClearsThemAndScoresAndOneThatMatchesNothingIsUndone() throws InterruptedException {
        MainActivity activity = MainActivityTest.start();
        GameScene game = new GameScene(activity);
        activity.gameScene = game;
        game.setMode(0, 1);
        activity.scene.a(game);
        game.registerCallbacks();
        assertTrue(settle(game));

        // Kinds that line up nowhere (neighbours differ), but for one move: in row 3, 1 1 3 1.
        HashMap<String, Tile> board = jewels(game.playField, new HashMap<>());
        assertEquals(56, board.size());
        for (int row = 0; row < 8; row++) {
            for (int column = 0; column < 7; column++) {
                board.get(row + "," + column).setKind(1 + (2 * row + column) % 6);
            }
        }
        board.get("3,0").setKind(1);
        board.get("3,1").setKind(1);
        board.get("3,3").setKind(1);
        int score = game.startScore;

        tap(activity, 0, 0);
        tap(activity, 0, 1);
        assertTrue(settle(game));
        HashMap<String, Tile> after = jewels(game.playField, new HashMap<>());
        assertSame(board.get("0,0"), after.get("0,0"));
        assertSame(board.get("0,1"), after.get("0,1"));
        assertEquals(score, game.startScore);

        tap(activity, 3, 2);
        tap(activity, 3, 3);
        assertTrue(settle(game));
        after = jewels(game.playField, new HashMap<>());
        assertEquals(56, after.size());
        for (String cell : new String[] {"3,0", "3,1", "3,3"}) {
            assertFalse(after.containsValue(board.get(cell)));
        }
        assertTrue(game.startScore > score);
    }
}
