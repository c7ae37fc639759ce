/*
 * Counter panel whose update builds the digit display at 158, 8 and then the label.
 */
package com.melsavik.megabirdsmatch.counter;

public class BonusPanel extends CounterPanel {

	public BonusPanel() {
		super();
	}
	
	@Override
	public void update() {
		initDisplay(158, 8);
		initLabel();
	}
}
