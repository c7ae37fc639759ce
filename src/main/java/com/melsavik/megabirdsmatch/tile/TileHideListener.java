/*
 * Callbacks for the collapse effect built in Tile.playCollapse. The one-argument a calls a(false)
 * on the effect and posts RemoveHiddenEffectTask, and the two-argument a calls a(false) on the
 * tile. Unlike TileAnimListener, it leaves the slot and the tile listener untouched.
 */
package com.melsavik.megabirdsmatch.tile;

import org.andengine.c.e.a_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;

class TileHideListener implements org.andengine.c.e.b {
	final Tile tile;	
	private final a_2 effect;
	
	TileHideListener(Tile tile, a_2 effect) {
		this.tile = tile;
		this.effect = effect;
	}
	
	@Override
	public void a(a_2 pAnimatedSprite) {	
		effect.a(false);
		EngineHolder.postToUiThread(new RemoveHiddenEffectTask(this, effect));
	}

	@Override
	public void a(a_2 pAnimatedSprite, int pCurrentFrameIndex) {
		tile.a(false);
	}

	@Override
	public void a(a_2 pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
		
	}

	@Override
	public void b(a_2 pAnimatedSprite, int pInitialLoopCount, int pRemainingLoopCount) {
			
	}
}
