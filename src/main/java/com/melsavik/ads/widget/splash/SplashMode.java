/*
 * Three splash behaviours, each carrying an integer value from 0 to 2.
 */
package com.melsavik.ads.widget.splash;

public enum SplashMode {
  WAIT_FINISH(0),
  SYNC_DECODER(1),
  COVER(2);

  final int value;

  private SplashMode(final int value) {
    this.value = value;
  }
}
