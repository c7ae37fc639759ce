/*
 * Holds a gallery cell's image view, kept in the view's tag for reuse.
 */
package com.melsavik.ads.activities;

import com.melsavik.ads.widget.UrlImageView;

class GalleryViewHolder {
	final GalleryAdapter adapter;
	UrlImageView image;
	
	GalleryViewHolder(GalleryAdapter adapter) {
		this.adapter = adapter;
	}
}
