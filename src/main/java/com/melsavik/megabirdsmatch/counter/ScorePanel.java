/*
 * Counter panel with the shared update layout. Its reset shows a value, sets the count to 0 and
 * stores points, and update must run before it.
 */
package com.melsavik.megabirdsmatch.counter;

public class ScorePanel extends CounterPanel {

	public ScorePanel() {
		super();
	}
	
	@Override
	public void update() {
		initDisplay(158, 8);
		initLabel();		
	}
	
	public void reset(int value, int points) {
		setDisplayValue(value);
		setCount(0);
		setPoints(points);
	}
}
