/*
 * Carries a finished level's star score, lives, bonus and dialog from the level-complete flow to
 * the dialog's fade events. The first event writes the result to GameDatabase for the current
 * difficulty, and the second starts the star animation.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.entity.level.PlayerStats;
import com.melsavik.megabirdsmatch.levelup.LevelUpDialog;
import com.melsavik.megabirdsmatch.resource.GameDatabase;
import com.melsavik.megabirdsmatch.scene.FadeListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;

import org.andengine.c.c_2;

/**
 * The dialog's fade start saves the level result; its end plays the star animation for the score.
 */
class ScoreSubmitListener implements FadeListener {
    final GameScene gameScene;
    private final int score;
    private final int lives;
    private final int bonus;
    private final LevelUpDialog dialog;

    ScoreSubmitListener(GameScene gameScene, int score, int lives, int bonus, LevelUpDialog dialog) {
        this.gameScene = gameScene;
        this.score = score;
        this.lives = lives;
        this.bonus = bonus;
        this.dialog = dialog;
    }

    @Override
    public void onFadeStarted(c_2 pShape) {
        PlayerStats playerStats = new PlayerStats();
        // PlayerStats is filled as written: the difficulty goes into setScore and the star score
        // into setStars.
        playerStats.setScore(gameScene.difficulty);
        playerStats.setStars(score);
        playerStats.setLives(lives);
        // The star score is passed minus one, so 3 becomes 2 and 1 becomes 0. The unadjusted value
        // still goes into playerStats.
        GameDatabase.getInstance(EngineHolder.activity).onLevelCompleted(gameScene.difficulty, lives,
                bonus, score - 1, playerStats);
    }

    @Override
    public void onFadeFinished(c_2 pShape) {
        dialog.showLevelStarAnimation(score);
    }
}
