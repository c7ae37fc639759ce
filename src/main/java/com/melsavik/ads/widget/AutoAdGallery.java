package com.melsavik.ads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The more-apps list's featured gallery; MoreAppsListActivity scrolls it by key events. */
public class AutoAdGallery extends Gallery {
	/**
	 * The two-argument constructor lets it be inflated from layout XML.
	 */
	public AutoAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
