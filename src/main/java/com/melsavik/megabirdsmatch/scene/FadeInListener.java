/*
 * Listener for the fadeIn modifier that copies its two events into BaseScene's animating flag and
 * the optional TransitionCallback, and posts a FadeInDetachRunnable when it finishes.
 */
package com.melsavik.megabirdsmatch.scene;

import org.andengine.c.c_2;

class FadeInListener implements org.andengine.e.h.i {
    final BaseScene scene;
    private final TransitionCallback callback;

    FadeInListener(BaseScene scene, TransitionCallback callback) {
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void a(org.andengine.e.h.g modifier, Object item) {
        // Casts item to c_2, so an item of any other type throws ClassCastException.
        a(modifier,(c_2)item);
    }

    public void a(org.andengine.e.h.g iModifier, c_2 iEntity) {
        // This only posts the runnable. onFinished runs right away on the current thread, possibly
        // before the runnable, and it still sees animating as true because the flag is cleared
        // last.
        scene.activity.runOnUiThread(new FadeInDetachRunnable(this));
        if (callback != null) {
            callback.onFinished();
        }
        scene.animating = false;
    }

    @Override
    public void b(org.andengine.e.h.g modifier, Object item) {
        b(modifier,(c_2)item);
    }

    public void b(org.andengine.e.h.g iModifier, c_2 iEntity) {
        // Set before onStarted, so the callback already sees isAnimating as true.
        scene.animating = true;
        if (callback != null) {
            callback.onStarted();
        }
    }

}
