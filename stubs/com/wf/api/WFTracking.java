/*
 * Stand-in for the WFTracking usage tracker: the members MainActivity calls. It tracks nothing.
 */
package com.wf.api;

public class WFTracking {

	public static void startTrack() {
	}

	public static void stopTrack(long time) {
	}
}
