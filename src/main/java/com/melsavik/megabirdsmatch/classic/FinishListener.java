package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.scene.PressListener;
import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

/** Modifier listener that notifies the given listener and then places the board at its resting position. */
class FinishListener implements i<c_2> {
	/**
	 * Each call puts the board back at 9, 155, even when the listener is null.
	 */
	final GameBoard game;
	private final PressListener listener;

	FinishListener(GameBoard gameBoard, PressListener pressListener) {
		game = gameBoard;
		listener = pressListener;
	}

	@Override
	public void a(g pModifier,
			c_2 pItem) {
		if (listener != null) {
			listener.onPressed(game);
		}

		game.a_(9, 155.0F);
	}

	@Override
	public void b(g pModifier,
			c_2 pItem) {
	}

}
