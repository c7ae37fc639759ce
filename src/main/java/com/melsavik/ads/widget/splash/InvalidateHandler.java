/*
 * Invalidates the GifView for each message it handles, so redraws run on the handler's thread, not
 * the sender's.
 */
package com.melsavik.ads.widget.splash;

import android.os.Handler;
import android.os.Message;

class InvalidateHandler extends Handler {
  final GifView view;

  InvalidateHandler(final GifView paramGifView) {
    super();
    this.view = paramGifView;
  }

  @Override
  public void handleMessage(final Message paramMessage) {
    this.view.invalidate();
  }
}
