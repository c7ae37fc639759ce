package com.melsavik.ads.widget.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import com.melsavik.ads.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF ad: setGifImage decodes it, then an AnimationThread shows its frames in turn, each
 * for its delay, until the activity finishes. The frame fills the view inside its padding.
 */
public class GifView extends View {
  final Activity activity;
  final Handler handler;
  /**
   * Null before setGifImage and after release, so readers copy it into a local first.
   */
  volatile GifDecoder container;
  volatile boolean running;
  volatile boolean paused;
  volatile Bitmap frame;
  private final Rect bounds = new Rect();

  public GifView(final Activity activity) {
    super(activity);
    this.activity = activity;
    this.handler = new InvalidateHandler(this);
  }

  /** Decodes the whole stream and closes it; throws when it holds no GIF. */
  public void setGifImage(final InputStream in) throws IOException {
    try {
      // The whole stream is decoded here, on the calling thread.
      container = new GifDecoder(in);
    } finally {
      // Closed even when decoding throws. Then running is not set and no thread starts.
      StreamUtils.closeQuietly(in);
    }
    running = true;
    new AnimationThread(this).start();
  }

  /** The animation has stopped: its frames are let go. */
  void release() {
    running = false;
    // Dropping the decoder lets its frames be collected. frame keeps the last one shown.
    container = null;
  }

  @Override
  protected void onMeasure(final int widthSpec, final int heightSpec) {
    final GifDecoder gif = container;
    if (gif == null) {
      super.onMeasure(widthSpec, heightSpec);
      return;
    }
    // The GIF's own size plus padding, bounded by the parent's spec.
    setMeasuredDimension(resolveSize(gif.width + getPaddingLeft() + getPaddingRight(), widthSpec),
        resolveSize(gif.height + getPaddingTop() + getPaddingBottom(), heightSpec));
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    // Read once, because the animation may replace it during the draw.
    final Bitmap image = frame;
    if (image != null) {
      bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
          getHeight() - getPaddingBottom());
      // Scaled to fill the padded box; the aspect ratio is not kept.
      canvas.drawBitmap(image, null, bounds, null);
    }
  }
}
