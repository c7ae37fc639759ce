/*
 * Callback for the menu's idle timer. Each call to a spawns birds and one bonus, but only while
 * the scene reports it is not animating.
 */
package com.melsavik.megabirdsmatch;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

class IdleTimerCallback implements a {
    final MainMenuScene menuScene;

    IdleTimerCallback(MainMenuScene menuScene) {
        this.menuScene = menuScene;
    }

    @Override
    public void a(b pTimer) {
        if(!menuScene.isAnimating()) {
            menuScene.spawnBirds();
            menuScene.spawnBonus();
        }
    }
}
