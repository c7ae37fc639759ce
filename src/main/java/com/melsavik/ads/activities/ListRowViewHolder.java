/*
 * Caches one list row's child views in the row's tag, so recycled rows need no view lookups.
 */
package com.melsavik.ads.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.melsavik.ads.widget.UrlImageView;

class ListRowViewHolder {
	TextView nameView;
	TextView descriptionView;
	UrlImageView icon;
	ImageView freeIcon;
}
