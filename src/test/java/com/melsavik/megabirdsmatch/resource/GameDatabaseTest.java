/*
 * Checks that GameDatabase keeps the higher of repeated scores for a level, stores the stars a
 * completion earns, and adds a starless row for the next level. complete() calls onLevelCompleted
 * with the stored best as the previous best, and the test reads the results back through the
 * best-score getters and getAllLevels.
 */
package com.melsavik.megabirdsmatch.resource;

import static org.junit.Assert.assertEquals;

import com.melsavik.megabirdsmatch.entity.level.PlayerStats;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

    /** As ScoreSubmitListener reports a finished level with three stars. */
    public static void complete(GameDatabase db, int level, int score) {
        // The stats carry the level number in their score slot and the score in their lives slot;
        // the test below reads getScore() of each stored row as its level index.
        PlayerStats stats = new PlayerStats();
        stats.setScore(level);
        stats.setStars(3);
        stats.setLives(score);
        db.onLevelCompleted(level, score, db.getLevelBestScore(level), 2, stats);
    }

    @Test
    public void completingLevelsKeepsEachBestScoreAndUnlocksTheNext() {
        GameDatabase db = GameDatabase.getInstance(RuntimeEnvironment.getApplication());
        complete(db, 1, 1200);
        complete(db, 2, 700);
        // 900 is below the stored 1200, so level 1's best must stay 1200.
        complete(db, 1, 900);

        assertEquals(1200, db.getLevelBestScore(1));
        assertEquals(700, db.getLevelBestScore(2));
        List<?> levels = db.getAllLevels();
        // Two completed levels leave three rows: levels 1 and 2, plus level 3 with no stars yet.
        assertEquals(3, levels.size());
        // Indexed by level number 1 to 3; index 0 stays unused.
        int[] stars = new int[4];
        for (Object row : levels) {
            PlayerStats stats = (PlayerStats) row;
            stars[stats.getScore()] = stats.getStars();
        }
        assertEquals(3, stars[1]);
        assertEquals(3, stars[2]);
        assertEquals(0, stars[3]);
    }
}
