package com.melsavik.megabirdsmatch.game.score;

import com.melsavik.megabirdsmatch.game.timer.ScoreBoard;
import com.melsavik.megabirdsmatch.game.timer.TimeLimitCounter;

/**
 * Makes the score board of a game; type 0, the level's countdown, is the only kind there is.
 */
public class ScoreBoardFactory {
	private static ScoreBoardFactory instance;

	/**
	 * Synchronized so that two threads asking at once still share one instance.
	 */
	public static synchronized ScoreBoardFactory getInstance() {
		if (instance == null)
			instance = new ScoreBoardFactory();
		return instance;
	}

	/**
	 * Any type other than 0 returns null, like CounterPanelFactory.
	 */
	public ScoreBoard create(int type, int level) {
		return type == 0 ? new TimeLimitCounter(level) : null;
	}
}
