package com.melsavik.megabirdsmatch;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

/**
 * On each tick of the idle timer, spawns birds and a bonus unless a transition is running.
 */
class IdleTimerCallback implements a {
    final MainMenuScene gameScene;

    IdleTimerCallback(MainMenuScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void a(b bVar) {
        if(!gameScene.isAnimating()) {
            gameScene.spawnBirds();
            gameScene.spawnBonus();
        }
    }
}
