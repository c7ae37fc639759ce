package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.levelup.ResultListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;

/**
 * Three choice result listener: top goes to the main menu, middle restarts, bottom resumes.
 */
class PauseChoiceListener implements ResultListener {
    final GameScene gameScene;

    PauseChoiceListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onTopChosen() {
        // The activity handles the return to the menu, while restart and resume act on the held
        // game scene.
        EngineHolder.activity.backToMenuFromGame();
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
