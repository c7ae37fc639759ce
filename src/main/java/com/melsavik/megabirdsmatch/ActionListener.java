/*
 * Reacts to a choice from the level-up dialog by id. Id 0 moves to the next difficulty and
 * restarts. Id 1 restarts at the same difficulty. Id 2 returns to the menu, and any other id does
 * nothing.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.classic.ArcadeGameSprite;
import com.melsavik.megabirdsmatch.counter.ScorePanel;
import com.melsavik.megabirdsmatch.levelup.ChoiceListener;
import com.melsavik.megabirdsmatch.levelup.LevelUpDialog;
import com.melsavik.megabirdsmatch.resource.GameDatabase;
import com.melsavik.megabirdsmatch.util.EngineHolder;

class ActionListener implements ChoiceListener {
    final GameScene gameScene;

    ActionListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onChoice(LevelUpDialog dialog, int choiceId) {
        switch (choiceId) {
            case 0:                                   /* next level */
                // The difficulty is raised before setLevelIndex and the best-score lookup because
                // both read it. For example, going from 3 sets level index 4 and loads level 4's
                // best score.
                gameScene.difficulty = gameScene.difficulty + 1;
                ((ArcadeGameSprite) gameScene.playField).setLevelIndex(gameScene.difficulty);
                // The score panel is reset only after restartGame, so the level and best score it
                // shows are the last values this branch writes.
                gameScene.restartGame();
                ((ScorePanel) gameScene.timer).reset(gameScene.difficulty,
                        GameDatabase.getInstance(EngineHolder.activity).getLevelBestScore(gameScene.difficulty));
                break;
            case 1:                                    /* retry */
                gameScene.restartGame();
                break;
            case 2: {
                EngineHolder.activity.backToMenuFromGame();
                break;
            }
            default:
                break;
        }
    }
}
