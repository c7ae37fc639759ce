/*
 * Counts calls in pScene.turnCount and, on the call that finds it at 10, resets it to 0 and calls
 * dropItem. Starting from 0, dropItem runs on every 11th call.
 */
package com.melsavik.megabirdsmatch.classic;

class CycleCounterHandler implements org.andengine.b.b.b.a{
	
	final BasePlayField pScene;
	
	CycleCounterHandler(final BasePlayField pScene){
		this.pScene = pScene;
	}
	
	@Override
	public void a(final org.andengine.b.b.b.b pTimerHandler) {
        if (10 != pScene.turnCount) {
            pScene.turnCount++;
        } else {
            pScene.turnCount = 0;
            pScene.dropItem();
        }
		
	}

	
	
}
