/*
 * Base for the counter panels: a 480 by 60 panel holding one NumberDisplay and one label, plus a
 * stored count and points value, where points is only stored and returned, never drawn here. A
 * subclass's update must run before setDisplayValue or setCount, because display and label stay
 * null until initDisplay and initLabel create them.
 */
package com.melsavik.megabirdsmatch.counter;

import org.andengine.c.b.a_2;
import org.andengine.c.f.b_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;

public abstract class CounterPanel extends a_2 {
	private NumberDisplay display;
	private b_2 label;

	private int count = 0;
	private int points = 0;
	
	public CounterPanel() {
		this(0, 0, 480, 60, EngineHolder.vertexBufferObjectManager);
	}

	private CounterPanel(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.e vertexBufferObject) {
		super(pX, pY, pWidth, pHeight, vertexBufferObject);
		a(org.andengine.e.d.a.i);		
	}
	
	/**
	 * Every subclass shown implements this the same way, calling initDisplay before initLabel.
	 */
	public abstract void update();
	
	public void initDisplay(float pX, float pY) {
		display = new NumberDisplay(pX, pY);				
		display.setTexture(ResourceManager.getInstance().textures.digitBackground);
		b(display);
	}
	
	public void setPoints(int value) {
		this.points = value;
	}
	
	public void initLabel() {
		label = new b_2(45, 70, ResourceManager.getInstance().textures.font, "00000000000", EngineHolder.vertexBufferObjectManager);
		label.a(org.andengine.e.d.a.d);		
		
		b(label);
	}

	public void setDisplayValue(int value) {
		display.setValue(value);
	}
	
	public int getPoints() {
		return this.points;
	}

	/**
	 * Example: 42 is passed to the label as the text "42".
	 */
	public void setCount(int value) {
		this.count = value;
		label.a(String.valueOf(value));
	}

}
