package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.scene.FadeListener;
import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

/**
 * Fade-in callbacks: start maps to onFadeStarted and finish maps to onFadeFinished; a null listener is
 * skipped.
 */
class FadeInListener implements i {

    final TransitionScene scene;
    private final FadeListener listener;

    FadeInListener(TransitionScene transition, FadeListener listener) {

        scene = transition;
        this.listener = listener;

    }

    @Override
    public void a(g pEntityModifier, Object pItem) {
        onFinished(pEntityModifier, (c_2) pItem);
    }

    public void onFinished(g pEntityModifier, c_2 pItem) {
        if (listener != null) {
            listener.onFadeFinished(pItem);
        }
    }

    @Override
    public void b(g pEntityModifier, Object pItem) {
        onStarted(pEntityModifier, (c_2) pItem);
    }

    public void onStarted(g pEntityModifier, c_2 pItem) {
        // a(true) is applied as soon as the fade-in starts.
        scene.a(true);
        if (listener != null) {
            listener.onFadeStarted(pItem);
        }
    }

}
