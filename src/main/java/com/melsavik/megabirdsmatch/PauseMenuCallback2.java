package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.levelup.ResultListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;

/**
 * Three choice result listener: top goes to the start flow, middle restarts, bottom resumes.
 */
class PauseMenuCallback2 implements ResultListener {
    final GameScene gameScene;

    PauseMenuCallback2(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onTopChosen() {
        EngineHolder.activity.onGameStart();
    }

    @Override
    public void onMiddleChosen() {
        gameScene.restartGame();
    }

    @Override
    public void onBottomChosen() {
        gameScene.resumeGame();
    }
}
