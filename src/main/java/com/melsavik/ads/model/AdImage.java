/*
 * Pairs a text label with a bitmap, as plain public fields.
 */
package com.melsavik.ads.model;

import android.graphics.Bitmap;

public class AdImage {
	public String label;
	public Bitmap image;
}
