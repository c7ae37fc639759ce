/*
 * Forwards each finished JewelSprite to GameBoard.runEffect for that sprite.
 */
package com.melsavik.megabirdsmatch.classic;

class SpinFinishedForwarder implements SpinFinishedListener{
	final GameBoard game;

	SpinFinishedForwarder(GameBoard game) {
		this.game = game;
	}

	@Override
	public void onSpinFinished(JewelSprite sprite) {
		game.runEffect(sprite);
	}
}
