/*
 * Stores the gallery's current position on the activity and recolours the navigation dots to
 * match. Losing the selection changes nothing.
 */
package com.melsavik.ads.activities;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
	final MoreAppsListActivity activity;
	
	GallerySelectionListener( MoreAppsListActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		// This is the raw, unwrapped gallery position; updateDots reduces it modulo the featured
		// count.
		activity.selectedIndex = pos;
		activity.updateDots(false);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
