/*
 * When the exit confirmation is accepted, finishes the activity held in EngineHolder. The stored
 * menu scene is never read.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.ads.widget.ExitConfirmListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;

class ExitDialogCallback implements ExitConfirmListener {
    final MainMenuScene menuScene;

    ExitDialogCallback(MainMenuScene menuScene) {
        this.menuScene = menuScene;
    }

    @Override
    public void onConfirm() {
        EngineHolder.activity.finish();
    }
}
