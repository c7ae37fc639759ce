/*
 * Forwards each count reported through CountListener to gameScene.board.addScore unchanged, with
 * no scaling or filtering here.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.classic.CountListener;

class ComboListener implements CountListener {
    final GameScene gameScene;

    ComboListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onCountChanged(int count) {
        gameScene.board.addScore(count);
    }
}
