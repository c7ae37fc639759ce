/*
 * Forwards both press and release to the wrapped PressListener when one is set. On a press, the
 * forward is made first, and then a JewelSwapTask for the sprite goes to
 * EngineHolder.postToUiThread. owner is package-visible so the task can reach the owner's
 * effectLayer.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.scene.PressListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import org.andengine.c.c_2;

class JewelSwapListener implements PressListener {

	final BasePlayField owner;
	private final PressListener listener;

	JewelSwapListener(final BasePlayField owner, final PressListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
    public void onPressed(final c_2 pSprite) {
        if (null != listener) {
            listener.onPressed(pSprite);
        }
        EngineHolder.postToUiThread(new JewelSwapTask(this,pSprite));
       
    }

	@Override
    public void onReleased(c_2 pSprite) {
        if (null != listener) {
            listener.onReleased(pSprite);
        }
    }

}
