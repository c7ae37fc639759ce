/*
 * Listener for the fadeOut modifier. Its b call raises animating and calls onStarted. Its a call
 * posts a FadeOutDetachRunnable, calls onFinished and then clears animating. A null callback is
 * skipped in both.
 */
package com.melsavik.megabirdsmatch.scene;

import org.andengine.c.c_2;

class FadeOutListener implements org.andengine.e.h.i {
    final BaseScene scene;
    private final TransitionCallback callback;

    FadeOutListener(BaseScene scene,TransitionCallback callback) {
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void a(org.andengine.e.h.g modifier, Object item) {
        // The cast to c_2 throws ClassCastException for an item of another type.
        a(modifier,(c_2)item);
    }

    public void a(org.andengine.e.h.g iModifier, c_2 iEntity) {
        // onFinished below can run before the posted runnable, and it still observes animating as
        // true.
        scene.activity.runOnUiThread(new FadeOutDetachRunnable(this));
        if (callback != null)
        {
            callback.onFinished();
        }
        scene.animating = false;
    }

    @Override
    public void b(org.andengine.e.h.g modifier,Object item) {
        b(modifier,(c_2)item);
    }

    public void b(org.andengine.e.h.g iModifier, c_2 iEntity) {
        scene.animating = true;
        if (callback != null)
        {
            callback.onStarted();
        }
    }

}
