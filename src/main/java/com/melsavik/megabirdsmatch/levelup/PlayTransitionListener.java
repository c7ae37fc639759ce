/*
 * PlayButtonListener creates one per press and passes the touched button. It acts only when the
 * pulse's modifier finishes, and its start callback is empty.
 */
package com.melsavik.megabirdsmatch.levelup;

import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

/**
 * Once the pulse ends, hides the scene; its fade then hands the pressed button to PlayCallbackListener.
 */
class PlayTransitionListener implements i {

    final PlayButtonListener parent;
    /**
     * The button is kept from construction, so PlayCallbackListener compares the button that was
     * touched and not the item this callback receives.
     */
    private final c_2 button;

    PlayTransitionListener(PlayButtonListener playButtonListener, c_2 pItem) {
        parent = playButtonListener;
        button = pItem;
    }

    @Override
    public void a(g pEntityModifier, Object pItem) {
        onFinished(pEntityModifier, (c_2) pItem);
    }

    public void onFinished(g pEntityModifier, c_2 pItem) {
        // hide calls onHide again and marks the scene closed before it fades out. When the fade
        // ends, the new listener calls onReplay or onMenu.
        parent.scene.hide(new PlayCallbackListener(this, button));
    }

    @Override
    public void b(g pEntityModifier, Object pItem) {
        onStarted(pEntityModifier, (c_2) pItem);
    }

    public void onStarted(g pEntityModifier, c_2 pItem) {

    }

}
