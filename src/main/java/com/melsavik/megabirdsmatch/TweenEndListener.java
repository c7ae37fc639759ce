/*
 * Tween listener bound to one touched entity. When a is called and that entity is the game scene's
 * hud, the pause dialog opens. Other entities, and every call to b, do nothing.
 */
package com.melsavik.megabirdsmatch;

import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

class TweenEndListener implements i<c_2> {
    final GameSceneTouchListener touchListener;
    private final c_2 target;

    TweenEndListener(GameSceneTouchListener touchListener, c_2 target) {
        this.touchListener = touchListener;
        this.target = target;
    }

    @Override
    public void a(g pModifier, c_2 pItem) {
        // The check uses the stored target rather than pItem, so it depends on the entity given at
        // construction.
        if (target.equals(touchListener.gameScene.hud)) {
            touchListener.gameScene.showPauseDialog();
        }
    }

    @Override
    public void b(g pModifier, c_2 pItem) {
    }
}
