/*
 * Press listener handed to the play field when a level is completed. On press it opens the
 * level-complete display with values gathered from the scene, and on release it plays the
 * level-complete sound.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.PressListener;

import org.andengine.c.c_2;

class BirdHitScoreRunnable implements PressListener {
    final BirdHitListener listener;
    private final int points;

    BirdHitScoreRunnable(BirdHitListener listener, int points) {
        this.listener = listener;
        this.points = points;
    }

    @Override
    public void onPressed(c_2 pShape) {
        // Arguments in order: timer points, board score times 100 (a board score of 3 becomes
        // 300), the scene's running score, then the mode value passed in from the grid callback.
        listener.gameScene.showLevelComplete(listener.gameScene.timer.getPoints(),
                listener.gameScene.board.getScore() * 100,
                listener.gameScene.score, points);
    }

    @Override
    public void onReleased(c_2 pShape) {
        SoundManager.getInstance()
                .play(ResourceManager.getInstance().audio.levelCompleteSound);
    }
}
