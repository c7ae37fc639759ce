/*
 * Sends each finished line to Logger.printLog under a priority and tag fixed at construction. A
 * null tag is refused.
 */
package com.melsavik.megabirdsmatch.util;

class LogPrintStream extends LinePrintStream {
	private final int priority;
	private final String tag;

	public LogPrintStream(int priority, String tag) {
		if (tag == null) {
			throw new NullPointerException("tag");
		}

		this.priority = priority;
		this.tag = tag;
	}

	@Override
	protected void writeLine(String line) {
		Logger.printLog(priority, tag, line);
	}
}
