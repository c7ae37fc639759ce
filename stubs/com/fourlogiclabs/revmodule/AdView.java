/*
 * Stand-in for the revmodule ad SDK's banner: an empty View with the members MainActivity calls.
 * It shows no ads.
 */
package com.fourlogiclabs.revmodule;

import android.view.View;

public class AdView extends View {

	public AdView(View container, String app, String publisherId, String zoneId) {
		super(container.getContext());
	}

	public void stop() {
	}
}
