package com.melsavik.megabirdsmatch.classic;

/**
 * Passes a counter value on to other objects.
 */
public interface CounterListener {
	
	/**
     * <code>onChange</code> tells listeners that the counter has changed.
	 * @param newValue
	 */
	public void onChange(final int newValue);
}
