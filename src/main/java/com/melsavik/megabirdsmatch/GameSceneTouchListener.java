/*
 * Starts the press scale animation on a touched game-scene entity unless the scene is paused.
 * TweenEndListener then decides whether that touch opens the pause dialog.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.scene.MoveAnimator;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;

import org.andengine.c.c_2;

class GameSceneTouchListener implements TouchPositionListener {
    final GameScene gameScene;

    GameSceneTouchListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onTouchAt(c_2 entity, float x, float y) {
        if (!gameScene.paused) {
            ((MoveAnimator) entity).animate(0.1f, 1.0f, 1.2f, new TweenEndListener(this, entity));
        }
    }
}
