/*
 * Adds each reported increment to gameScene.score and writes the new total to the timer's count.
 * For example, 120 plus 30 shows 150, and a negative increment lowers it the same way.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.classic.CounterListener;
import com.melsavik.megabirdsmatch.util.Logger;

class ScoreListener implements CounterListener {
    final GameScene gameScene;

    ScoreListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onChange(int addedScore) {
        Logger.debug("GameScene", " [addedScore] " + addedScore);
        gameScene.score = gameScene.score + addedScore;
        gameScene.timer.setCount(gameScene.score);
    }
}
