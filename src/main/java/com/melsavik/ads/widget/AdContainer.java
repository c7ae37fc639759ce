package com.melsavik.ads.widget;

/** What AdManager.showInContainer calls when the exit is confirmed. */
public interface AdContainer {
	void onConfirm();
}
