/*
 * Uses one value for both maximum and start: 420 minus 10 for each full ten levels, so level 25
 * gives 420 - 20 = 400.
 */
package com.melsavik.megabirdsmatch.game.timer;

public class TimeLimitCounter extends ScoreBoard{

	
	public TimeLimitCounter(int level) {
		super();
		this.level = level;
		// level must already be set here, because initialize reads getMaxScore and
		// getInitialScore.
		initialize();
	}
	
	/**
	 * @return the maxScore
	 */
	@Override
	public int getMaxScore() {
		return 420 - (level/10)*10;
	}

	

	/**
	 * @return the initialScore
	 */
	@Override
	public int getInitialScore() {
		return 420 - (level/10)*10;
	}

	private int level;

	
	
}
