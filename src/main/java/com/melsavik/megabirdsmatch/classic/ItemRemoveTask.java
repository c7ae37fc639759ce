package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineTasks;
import org.andengine.c.a_2;
import org.andengine.c.c_2;

/**
 * Detaches the effect stored under the key and removes it from the map.
 */
class ItemRemoveTask implements Runnable {
	final ArcadeGameSprite game;
	private final String key;

	ItemRemoveTask(ArcadeGameSprite classicGameSprite, String key) {
		this.game = classicGameSprite;
		this.key = key;
	}

	@Override
	public void run() {
		// Reads the map twice before removing the key; if this order is swapped, both reads return
		// null.
		game.overlay.c((c_2) game.tileEffects.get(key));
		EngineTasks.postEntityUpdate((a_2) game.tileEffects.get(key));
		game.tileEffects.remove(key);
	}
}
