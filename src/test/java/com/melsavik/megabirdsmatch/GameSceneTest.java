package com.melsavik.megabirdsmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsavik.megabirdsmatch.classic.GameState;
import com.melsavik.megabirdsmatch.tile.Tile;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import org.andengine.c.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play on the level 1 board, by taps on its cells. */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {

    /**
     * Advances the main looper's clock by ms and runs what falls due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the board play until it waits for the player again; true if it does within 30 s. */
    static boolean settle(GameScene game) {
        idle(1000);
        // 1 s, then up to 290 steps of 100 ms: about 30 s in all.
        for (int n = 0; n < 290 && game.playField.getState() != GameState.WAITING; n++) {
            idle(100);
        }
        return game.playField.getState() == GameState.WAITING;
    }

    /** The launcher starts the app; Play on the main menu, then the level 1 tile on the board. */
    static GameScene enter() throws InterruptedException {
        MainActivity activity = MainActivityTest.start();
        // Play, then the level 1 tile at (55,145).
        MainActivityTest.tap(activity, 240, 528);
        idle(2000);
        MainActivityTest.tap(activity, 55, 145);
        // Waits up to 5 s, in 100 ms steps, for the game scene to be current.
        for (int n = 0; n < 50 && activity.scene.q() != activity.gameScene; n++) {
            idle(100);
        }
        idle(1000);
        assertTrue(settle(activity.gameScene));
        // The opening cascades can leave bombs and colour jewels, which would go off on any swap.
        for (Tile tile : jewels(activity.gameScene.playField, new HashMap<>()).values()) {
            tile.setStage(0);
        }
        return activity.gameScene;
    }

    /** The first entity under the entity of the given class, or null. */
    static <T> T find(c_2 entity, Class<T> type) {
        // Depth first: a child's subtree is searched before its next sibling, so the first match
        // at any depth wins.
        for (int n = 0; n < entity.F(); n++) {
            Object found = type.isInstance(entity.e(n)) ? entity.e(n) : find(entity.e(n), type);
            if (found != null) {
                return type.cast(found);
            }
        }
        return null;
    }

    /** The jewels on the play field, by their cell. */
    static HashMap<String, Tile> jewels(c_2 entity, HashMap<String, Tile> found) {
        for (int n = 0; n < entity.F(); n++) {
            c_2 child = entity.e(n);
            if (child instanceof Tile) {
                Tile tile = (Tile) child;
                // The key is "row,column", for example "3,0". A later tile with the same cell
                // replaces an earlier one.
                found.put(tile.getRow() + "," + tile.getColumn(), tile);
            }
            // Every child is searched, Tiles included.
            jewels(child, found);
        }
        return found;
    }

    /**
     * Gives the jewels kinds that line up nowhere and leave no move (neighbours always differ),
     * then the kinds given as row, column, kind; the star keeps its own.
     */
    static HashMap<String, Tile> arrange(GameScene game, int... cells) {
        HashMap<String, Tile> board = jewels(game.playField, new HashMap<>());
        // The board must have all 56 cells, or the keys used below could be missing.
        assertEquals(56, board.size());
        for (Tile tile : board.values()) {
            if (tile.getKind() != 7) {
                // Along a row the kind steps by 1 and down a column by 2, mod 6, so no two
                // neighbours share a kind.
                tile.setKind(1 + (2 * tile.getRow() + tile.getColumn()) % 6);
            }
        }
        // The cells come as triples. A cell without a tile throws a NullPointerException, and a
        // length that is not a multiple of 3 runs past the array.
        for (int n = 0; n < cells.length; n += 3) {
            board.get(cells[n] + "," + cells[n + 1]).setKind(cells[n + 2]);
        }
        return board;
    }

    /** A tap on a cell of the board, through the render view. */
    static void tap(GameScene game, int row, int column) {
        // Cells are 66 wide from (9,155). Column 0 gives x = 42, row 0 gives y = 188, and row 7
        // gives y = 650.
        MainActivityTest.tap((MainActivity) game.activity, 9 + column * 66 + 33, 155 + row * 66 + 33);
    }

    /** A swap by taps that lines up three in row 3: true if they clear and score. */
    static boolean swapThatMatches(GameScene game) {
        // (3,0) is already kind 1 (1 + 6 % 6). Swapping (3,2) with (3,3) brings a third kind 1
        // into (3,2).
        HashMap<String, Tile> board = arrange(game, 3, 1, 1, 3, 3, 1);
        int score = game.score;
        tap(game, 3, 2);
        tap(game, 3, 3);
        assertTrue(settle(game));
        HashMap<String, Tile> after = jewels(game.playField, new HashMap<>());
        // The three jewels of the line must be gone and the score higher.
        return !after.containsValue(board.get("3,0")) && !after.containsValue(board.get("3,1"))
                && !after.containsValue(board.get("3,3")) && game.score > score;
    }

    /** Whether the entity is shown. */
    static boolean shown(Object entity) throws ReflectiveOperationException {
        // The field is looked up on the declared class and read through reflection.
        Field visible = org.andengine.c.a_2.class.getDeclaredField("visible");
        visible.setAccessible(true);
        return visible.getBoolean(entity);
    }

    @Test
    public void aSwapThatLinesUpThreeClearsThemAndScoresAndOneThatMatchesNothingIsUndone() throws InterruptedException {
        GameScene game = enter();
        HashMap<String, Tile> board = arrange(game, 3, 1, 1, 3, 3, 1);
        int score = game.score;
        // (0,0) and (0,1) are kinds 1 and 2. Swapped, they line up with nothing, so the same tiles
        // must come back.
        tap(game, 0, 0);
        tap(game, 0, 1);
        assertTrue(settle(game));
        HashMap<String, Tile> after = jewels(game.playField, new HashMap<>());
        assertSame(board.get("0,0"), after.get("0,0"));
        assertSame(board.get("0,1"), after.get("0,1"));
        assertEquals(score, game.score);

        assertTrue(swapThatMatches(game));
    }

    @Test
    public void aSwapThatLinesUpFourLeavesABombThatClearsItsNeighboursWhenItLinesUp() throws InterruptedException {
        GameScene game = enter();
        // Column 2, rows 4 to 7: four of a kind once (7,3) moves left. Column 0 keeps a move
        // for after, (4,0) up, so that the board is not refilled.
        arrange(game, 4, 2, 1, 5, 2, 1, 6, 2, 1, 7, 3, 1, 1, 0, 2, 2, 0, 2, 4, 0, 2);
        tap(game, 7, 3);
        tap(game, 7, 2);
        assertTrue(settle(game));
        // The cascade changed kinds, so the board is arranged again with the bomb left in place.
        HashMap<String, Tile> board = arrange(game, 7, 3, 5, 1, 0, 2, 2, 0, 2, 4, 0, 2);
        Tile bomb = board.get("7,2");
        // The four-match left stage 1 at (7,2).
        assertEquals(1, bomb.getStage());

        // The bomb, (7,3) and the jewel that comes down to (7,4) line up.
        tap(game, 6, 4);
        tap(game, 7, 4);
        assertTrue(settle(game));
        HashMap<String, Tile> after = jewels(game.playField, new HashMap<>());
        // The bomb and its neighbours must all have been replaced.
        for (String cell : new String[] {"7,2", "6,1", "7,1", "6,2", "6,3"}) {
            assertFalse(cell, after.containsValue(board.get(cell)));
        }
        // (6,0), outside the blast, keeps its tile.
        assertSame(board.get("6,0"), after.get("6,0"));
    }

    @Test
    public void aHintShowsAfterIdleTimeAndAMoveHidesIt() throws Exception {
        GameScene game = enter();
        assertFalse(shown(game.playField.cursor));
        // 12 s without a move is enough for the hint.
        idle(12000);
        assertTrue(shown(game.playField.cursor));
        assertTrue(swapThatMatches(game));
        assertFalse(shown(game.playField.cursor));
    }

    @Test
    public void afterARestartTheHintStillWaitsItsIdleTime() throws Exception {
        GameScene game = enter();
        MainActivityTest.tap((MainActivity) game.activity, 431, 107); // pause
        idle(1000);
        MainActivityTest.tap((MainActivity) game.activity, 240, 315); // restart
        assertTrue(settle(game));
        // 7 s after a restart is not enough, so the idle time starts again.
        idle(7000);
        assertFalse(shown(game.playField.cursor));
    }

    @Test
    public void aBoardWithoutMovesIsRefilled() throws InterruptedException {
        GameScene game = enter();
        HashMap<String, Tile> board = arrange(game);
        // A swap that matches nothing; then the board finds no move left.
        tap(game, 0, 0);
        tap(game, 0, 1);
        assertTrue(settle(game));
        HashMap<String, Tile> after = jewels(game.playField, new HashMap<>());
        assertEquals(56, after.size());
        for (Tile tile : board.values()) {
            // Every tile of the old board has been replaced.
            assertFalse(after.containsValue(tile));
        }
    }
}
