package com.melsavik.ads.widget.splash;

import android.graphics.Bitmap;

/** One frame of a GIF: the whole picture at that point, and how long it shows, in ms. */
class Frame {
  final Bitmap image;
  /**
   * Always above 0: GifDecoder gives 100 when the GIF sets none.
   */
  final long delay;

  Frame(final Bitmap image, final long delay) {
    this.image = image;
    this.delay = delay;
  }
}
