/*
 * Drives a GifView's animation on a background thread: each pass takes the container's next frame,
 * stores its image on the view, posts an empty message to the view's handler, then sleeps for that
 * frame's delay.
 */
package com.melsavik.ads.widget.splash;

import android.os.Message;
import android.os.SystemClock;

import com.melsavik.ads.common.AdLogger;

class AnimationThread extends Thread {
  final GifView view;

  AnimationThread(final GifView paramGifView) {
    super();
    this.view = paramGifView;
  }

  @Override
  public void run() {
    if (view.container != null) {
      while (view.running) {
        if (view.activity.isFinishing()) {
          break;
        }
        // While paused it polls every 10 ms without advancing.
        if (view.paused) {
          SystemClock.sleep(10L);
          continue;
        }
        final Frame frame = view.container.nextFrame();
        view.frame = frame.image;
        final long delay = frame.delay;
        if (view.handler != null) {
          final Message message = view.handler.obtainMessage();
          view.handler.sendMessage(message);
          SystemClock.sleep(delay);
          continue;
        }
        // Without a handler the loop stops and the view is released.
        break;
      }
      AdLogger.log("SplashActivity finishing,view destory...");
      view.release();
    }
  }

}
