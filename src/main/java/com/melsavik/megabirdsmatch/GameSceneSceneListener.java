/*
 * Press listener on the game scene. Press builds the level scene. Release stores the score as the
 * mode's best score when it beats the timer's points.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.resource.GameDatabase;
import com.melsavik.megabirdsmatch.scene.PressListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;

import org.andengine.c.c_2;

class GameSceneSceneListener implements PressListener {
    final GameScene gameScene;

    GameSceneSceneListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onPressed(c_2 pShape) {
        gameScene.buildLevelScene();
    }

    @Override
    public void onReleased(c_2 pShape) {
        // Nothing is stored unless the score is strictly greater and mode is not 0. For example,
        // score 500 against points 500 stores nothing, while 501 is stored for mode 1 or 2.
        if (gameScene.score <= gameScene.timer.getPoints() || gameScene.mode == 0) {
            return;
        }
        if (gameScene.mode == 1) {
            GameDatabase.getInstance(EngineHolder.activity).setMineralBestScore(gameScene.score);
        } else if (gameScene.mode == 2) {
            GameDatabase.getInstance(EngineHolder.activity).setTimerBestScore(gameScene.score);
        }
    }
}
