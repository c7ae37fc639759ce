/*
 * On each press, hands a JewelFallTask for the pressed sprite to EngineHolder.postToUiThread
 * instead of acting at once; onReleased does nothing. The task reaches effectLayer through owner.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.scene.PressListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import org.andengine.c.c_2;

class JewelFallListener implements PressListener {

	final BasePlayField owner;

	JewelFallListener(final BasePlayField owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPressed(c_2 pSprite) {
		EngineHolder.postToUiThread(new JewelFallTask(this,pSprite));	
	}

	@Override
	public void onReleased(c_2 pSprite) {
	}

}
