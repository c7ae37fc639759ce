/*
 * Empty Runnable holding a CommandHandler reference it never reads.
 */
package com.melsavik.megabirdsmatch;

class NoopRunnable implements Runnable {
	final CommandHandler handler;
	NoopRunnable(final CommandHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		
	}
}
