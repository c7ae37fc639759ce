/*
 * Fade hooks: onStarted comes from a listener's b call and onFinished from its a call.
 */
package com.melsavik.megabirdsmatch.scene;

public interface TransitionCallback {
    public void onStarted();
    public void onFinished();
}
