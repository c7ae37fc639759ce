package com.melsavik.megabirdsmatch.classic;

/**
 * Calls initLevel every time the update handler runs.
 */
class GameTickHandler implements org.andengine.b.b.c{
	final BaseScene pScene;
	
	GameTickHandler(final BaseScene pScene){
		this.pScene = pScene;
	}
	
	@Override
	public void a(final float pSecondsElapsed) {
		pScene.initLevel();			
	}
}
