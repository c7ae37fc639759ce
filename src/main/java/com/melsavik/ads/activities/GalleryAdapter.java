/*
 * Feeds the featured-app gallery an endless, wrapping sequence of ad images. Any position maps
 * onto the app list modulo its size. Each cell is a recycled view whose tag holds a
 * GalleryViewHolder with the URL-backed image view.
 */
package com.melsavik.ads.activities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.melsavik.ads.util.AdUtils;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.widget.UrlImageView;
import com.melsavik.megabirdsmatch.R;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	final MoreAppsListActivity activity; 
    private Context context;
    private List apps;

    public GalleryAdapter(MoreAppsListActivity activity, Context context, List apps) {
    	this.activity = activity;
        this.context = context;
        this.apps = apps;
    }

    // Effectively endless so the gallery can keep scrolling
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public Object getItem(int pos) {
        // Wraps the position onto the list, so with 3 apps position 7 gives index 1. The activity
        // builds this adapter only for a non-empty list, so the size is not zero here.
        return apps.get(pos%apps.size());
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(final int pos, View v, ViewGroup p) {
    	final AdItem app = (AdItem)getItem(pos);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.adcommon_more_gallery_item, null);
			GalleryViewHolder holder = new GalleryViewHolder(this);
			holder.image = (UrlImageView)v.findViewById(R.id.image);
			v.setTag(holder);
        }
		// Layout params are reset on every bind, recycled views included: full width, and 120 dp
		// converted to pixels for this device.
		v.setLayoutParams(new Gallery.LayoutParams(-1, AdUtils.dipToPx(context, 120)));
		final GalleryViewHolder holder = (GalleryViewHolder) v.getTag();
		// The URL is set on every bind, so a reused cell shows the app at its new position. The
		// context is cast to Activity, so this adapter needs an Activity context.
		holder.image.setImageUrl((Activity)context, app.adImageUrl);
        return v;
    }

}
