package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.levelup.MenuCallback;
import com.melsavik.megabirdsmatch.util.EngineHolder;

/**
 * Menu callback for game over: replay restarts the game and menu returns to the main menu.
 */
class GameOverCallback implements MenuCallback {
    final GameScene gameScene;

    GameOverCallback(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onReplay() {
        gameScene.restartGame();
    }

    @Override
    public void onMenu() {
        EngineHolder.activity.backToMenuFromGame();
    }
}
