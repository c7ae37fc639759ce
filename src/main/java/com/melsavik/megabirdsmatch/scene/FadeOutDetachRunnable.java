/*
 * Runnable that, when run, passes the scene's overlay field as it stands at that moment to the
 * scene's c method.
 */
package com.melsavik.megabirdsmatch.scene;

class FadeOutDetachRunnable implements Runnable {
    final FadeOutListener listener;

    FadeOutDetachRunnable(FadeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.scene.c(listener.scene.overlay);
    }

}
