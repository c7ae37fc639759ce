/*
 * Stand-in for the Chartboost ad SDK's logging levels: the one MainActivity names.
 */
package com.chartboost.sdk.Libraries;

public class CBLogging {

	public enum Level {
		ALL
	}
}
