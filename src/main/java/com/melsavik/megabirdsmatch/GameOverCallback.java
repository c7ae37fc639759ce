package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.levelup.MenuCallback;
import com.melsavik.megabirdsmatch.util.EngineHolder;

/**
 * Menu callback for game over: back restarts the game and play returns to the start flow.
 */
class GameOverCallback implements MenuCallback {
    final GameScene gameScene;

    GameOverCallback(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onBack() {
        gameScene.restartGame();
    }

    @Override
    public void onPlay() {
        EngineHolder.activity.backToMenuFromGame();
    }
}
