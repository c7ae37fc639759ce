/*
 * Calls onGameOver only when the reported value is exactly 0. Every other value, including
 * negatives, is ignored.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.ValueListener;

class GameStateListener implements ValueListener {
    final GameScene gameScene;

    GameStateListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onValueChanged(int value) {
        if (value == 0) {
            gameScene.onGameOver();
        }
    }
}
