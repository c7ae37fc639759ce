/*
 * Maps a type code to a new counter panel: 0 gives ScorePanel, 1 gives TimerPanel, 2 gives
 * BonusPanel, and any other code returns null.
 */
package com.melsavik.megabirdsmatch.counter;

public class CounterPanelFactory {

	public static CounterPanel create(int type) {
		CounterPanel panel = null;
		switch (type) {
		case 0:
			panel = new ScorePanel();
			break;
		case 1:
			panel = new TimerPanel();
			break;
		case 2:
			panel = new BonusPanel();
			break;
		}

		return panel;
	}

}
