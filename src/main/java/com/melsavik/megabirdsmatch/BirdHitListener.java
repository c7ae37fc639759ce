package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.classic.GridCallback;

/**
 * When the level is complete it ends the game on the play field, passing the mode value along as points.
 */
class BirdHitListener implements GridCallback {
    final GameScene gameScene;

    BirdHitListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onLevelComplete(int col, int row, int score, int mode) {
        gameScene.playField.finishGame(new BirdHitScoreRunnable(this, mode));
    }
}
