package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.scene.PressListener;
import org.andengine.c.c_2;

/**
 * Rebuilds the board: clears the old effects, regenerates the gems, rebuilds the grid, and then
 * asks for another elimination check.
 */
class RefillListener implements PressListener{
	final GameBoard game;

	RefillListener(GameBoard gameBoard) {
		this.game = gameBoard;
	}

	@Override
	public void onPressed(c_2 item) {
		if (game.tileEffects != null) {
			game.tileEffects.clear();
		}

		// The cleared map is replaced by the result of createStones, and the new map is passed to
		// attachEffects before the grid is rebuilt.
		game.tileEffects = game.createStones();

		game.attachEffects(game.tileEffects);
		game.grid = game.createBoard();
		game.detachJewels();

		game.setState(GameState.CHECK_ELIMINATE);	
	}

	@Override
	public void onReleased(c_2 item) {
	}
}
