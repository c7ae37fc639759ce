/*
 * On each call of the scoreboard's timer, lowers score by one through addScore and then passes the
 * new score to the listener, if one is set.
 */
package com.melsavik.megabirdsmatch.game.timer;

class TimerTickHandler implements org.andengine.b.b.b.a{
	     
	final ScoreBoard scoreBoard;
	
	TimerTickHandler(final ScoreBoard scoreBoard){
		this.scoreBoard = scoreBoard;
	}
	
	@Override
	public void a(final org.andengine.b.b.b.b pTimerHandler) {
		scoreBoard.addScore(-1);
				if (null != scoreBoard.listener) {
					scoreBoard.listener.onValueChanged(scoreBoard.score);
				}
	}
}
