package com.melsavik.megabirdsmatch.classic;

/**
 * Calls tick every time the update handler runs.
 */
class GameTickHandler implements org.andengine.b.b.c{
	final BasePlayField pScene;
	
	GameTickHandler(final BasePlayField pScene){
		this.pScene = pScene;
	}
	
	@Override
	public void a(final float pSecondsElapsed) {
		pScene.tick();			
	}
}
