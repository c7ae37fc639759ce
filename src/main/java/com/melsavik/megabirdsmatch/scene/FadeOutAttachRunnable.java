package com.melsavik.megabirdsmatch.scene;

class FadeOutAttachRunnable implements Runnable {
    final FadeOutListener listener;

    FadeOutAttachRunnable(FadeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.scene.c(listener.scene.overlay);
    }

}
