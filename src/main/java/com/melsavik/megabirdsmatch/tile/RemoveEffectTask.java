/*
 * Posted to the UI thread by TileAnimListener. Its run passes the bounce effect to c on the same
 * play field layer that Tile.playBounce gave it to with b.
 */
package com.melsavik.megabirdsmatch.tile;

import org.andengine.c.e.a_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;

class RemoveEffectTask implements Runnable {
	final TileAnimListener listener;
	private final a_2 effect;

	RemoveEffectTask(TileAnimListener listener, a_2 effect) {
		this.listener = listener;
		this.effect = effect;
	}

	@Override
	public void run() {		
		EngineHolder.activity.gameScene.playField.layer.c(effect);			
	}	
}
