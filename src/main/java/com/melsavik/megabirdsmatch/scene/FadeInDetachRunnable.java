/*
 * Runnable that hands the scene's current overlay field to the scene's c method when run.
 */
package com.melsavik.megabirdsmatch.scene;

class FadeInDetachRunnable implements Runnable {
    final FadeInListener listener;

    FadeInDetachRunnable(FadeInListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.scene.c(listener.scene.overlay);
    }

}
