/*
 * Posted to the UI thread by TileHideListener. Its run passes the collapse effect to c on the same
 * play field layer that Tile.playCollapse gave it to with b.
 */
package com.melsavik.megabirdsmatch.tile;

import org.andengine.c.e.a_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;

class RemoveHiddenEffectTask implements Runnable {
	final TileHideListener listener;	
	private final a_2 effect;
	
	RemoveHiddenEffectTask(TileHideListener listener, a_2 effect) {
		this.listener = listener;
		this.effect = effect;		
	}
	
	@Override
	public void run() {
		EngineHolder.activity.gameScene.playField.layer.c(effect);
	}
}
