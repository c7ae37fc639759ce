package com.melsavik.megabirdsmatch;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

/**
 * Repeating timer callback that spawns one bonus per tick.
 */
class TimerCallback implements a {
    final BoardScene owner;

    TimerCallback(BoardScene board) {
        owner = board;
    }

    @Override
    public void a(b pTimer) {
        // A tick during an animation is skipped, not delayed.
        if (!owner.isAnimating()) { //only spawn bonus when no animation is ongoing
            owner.spawnBonus();
        }
    }
}
