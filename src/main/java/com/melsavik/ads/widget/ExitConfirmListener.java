package com.melsavik.ads.widget;

/** What AdManager.showExitConfirm calls when the exit is confirmed. */
public interface ExitConfirmListener {
	/**
	 * Called from the dialog's button, on the UI thread.
	 */
	void onConfirm();
}
