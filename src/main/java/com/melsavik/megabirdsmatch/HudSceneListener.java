/*
 * Press listener that starts the board timer on press. The release callback is empty, so only the
 * press has any effect.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.PressListener;

import org.andengine.c.c_2;

class HudSceneListener implements PressListener {
    final GameScene gameScene;

    HudSceneListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onPressed(c_2 pShape) {
        gameScene.board.startTimer();
    }

    @Override
    public void onReleased(c_2 pShape) {
    }
}
