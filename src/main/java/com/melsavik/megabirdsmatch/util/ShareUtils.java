package com.melsavik.megabirdsmatch.util;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

	/**
	 * Lets the player pick an app to send the text with.
	 */
	public static void share(Activity activity, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser shows even when only one app could take the text, with the subject as its
		// title.
		activity.startActivity(Intent.createChooser(intent, subject));
	}
}
