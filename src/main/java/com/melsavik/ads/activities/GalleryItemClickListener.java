/*
 * Opens the tapped featured app after recording stats tagged "img[i]", where i is the wrapped
 * index into the featured list.
 */
package com.melsavik.ads.activities;

import android.view.View;
import android.widget.AdapterView;

import com.melsavik.ads.model.AdItem;
import com.wf.dependency.FullScreenAdApp;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final MoreAppsListActivity activity;
	
	GalleryItemClickListener( MoreAppsListActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		int size = activity.featuredApps.size();
		// The gallery position grows without bound, so it is wrapped. With 4 featured apps,
		// position 9 maps to index 1 and the tag img[1].
		AdItem app = activity.featuredApps.get(position%size);
		if (app!=null) {
			FullScreenAdApp application = ( FullScreenAdApp )activity.getApplication();
			application.buildStatsParams("img["+(position%size)+"]", app);
			application.openApp(activity, app);
		}
	}
}
