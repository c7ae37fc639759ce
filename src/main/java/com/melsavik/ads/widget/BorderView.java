package com.melsavik.ads.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The frame drawn around an interstitial's image: the activities lay it 7 px outside the image on
 * each side. It draws the border only and takes no touches, so taps reach the image below.
 */
public class BorderView extends View {
	private static final int BORDER = 7;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BorderView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(BORDER);
		paint.setColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A stroke is centred on the path, so insetting by half the width keeps all 7 px inside
		// the view.
		float half = BORDER / 2f;
		canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
	}
}
