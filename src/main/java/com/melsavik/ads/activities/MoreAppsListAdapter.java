/*
 * Binds each full-screen app to a list row by reading the activity's apps list directly, so the
 * row count and contents follow that list. Rows are recycled through a ListRowViewHolder kept in
 * the view tag.
 */
package com.melsavik.ads.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.widget.UrlImageView;
import com.melsavik.megabirdsmatch.R;

public class MoreAppsListAdapter extends BaseAdapter {
	final MoreAppsListActivity activity;
	
	public MoreAppsListAdapter(MoreAppsListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.apps.size();
	}

	@Override
	public Object getItem(int pos) {
		return activity.apps.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		AdItem app = activity.apps.get(pos);
		final ListRowViewHolder holder;
		if (convertView != null) {
			// A recycled row already carries its holder, so only the content below is rebound.
			holder = (ListRowViewHolder) convertView.getTag();
		} else {
			holder = new ListRowViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.adcommon_more_list_row, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.desc);
			holder.icon = (UrlImageView) convertView.findViewById(R.id.icon);
			holder.freeIcon = (ImageView)convertView.findViewById(R.id.free);
			convertView.setTag(holder);
		}
		// Rows are numbered from 1: position 0 shows "1. " followed by the name.
		holder.nameView.setText((pos+1) + ". " + app.name);
		holder.descriptionView.setText(app.description);
		// The icon URL is set on every bind, so a recycled row never keeps the previous app's
		// icon.
		holder.icon.setImageUrl(activity, app.iconUrl);
		return convertView;
	}
}
