/*
 * Abstract scene base that keeps the owning activity, an animating flag and one overlay shared by
 * fadeIn and fadeOut. Each fade builds a new overlay at 0,0 sized from getSceneWidth and
 * getSceneHeight and registers a modifier on it through a. The matching FadeInListener or
 * FadeOutListener then flips animating, forwards the TransitionCallback and posts a runnable that
 * passes the overlay to c.
 */
package com.melsavik.megabirdsmatch.scene;

import android.view.KeyEvent;

import com.melsavik.megabirdsmatch.util.EngineHolder;

import org.andengine.c.b.a_2;

public abstract class BaseScene extends org.andengine.c.c.e {
    /**
     * Set by the fade listeners: true from their b call until the end of their a call. Read
     * through isAnimating.
     */
    boolean animating = false;
    public final org.andengine.d.a.b activity;
    //中间动画覆盖层
    a_2 overlay;
    private org.andengine.c.a.a fadeInModifier;
    private org.andengine.c.a.a fadeOutModifier;

    public BaseScene(org.andengine.d.a.b activity) {
        this.activity = activity;
    }

    public boolean isAnimating() {
        return animating;
    }

    public float getSceneWidth() {
        return activity.p().e().e();
    }

    public float getSceneHeight() {
        return activity.p().e().f();
    }

    public org.andengine.opengl.d.e getVertexBufferManager() {
        return activity.q();
    }

    public void fadeIn(TransitionCallback callback) {
        // Each call replaces the overlay field. The detach runnables read this field when they
        // run, so they act on the overlay stored by the latest fade call.
        overlay = new a_2(0, 0, getSceneWidth(),
                getSceneHeight(), getVertexBufferManager());//创建一个全屏幕覆盖时用来淡入淡出的矩形

        overlay.a(org.andengine.e.d.a.b_3);
        overlay.e(0);

        // Built with 0.8 and the range 0 to 1, while fadeOut uses 0.3 and 1 to 0. Each fade first
        // passes its starting number to overlay.e.
        fadeInModifier = new org.andengine.c.a.a(0.8f, 0, 1);
        fadeInModifier.a(new FadeInListener(this,callback));
        overlay.a(fadeInModifier);
        b(overlay);
    }

    public void fadeOut(TransitionCallback callback) {
        // Unlike fadeIn, this takes the buffer manager from EngineHolder, and it passes the
        // overlay to b before registering the modifier.
        overlay = new a_2(0, 0, getSceneWidth(),
                getSceneHeight(), EngineHolder.vertexBufferObjectManager);

        fadeOutModifier = new org.andengine.c.a.a(0.3f, 1, 0);
        fadeOutModifier.a(new FadeOutListener(this,callback));

        overlay.a(org.andengine.e.d.a.b_3);
        overlay.e(1);

        b(overlay);
        overlay.a(fadeOutModifier);

    }


    //默认消费所有按键事件
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }


}
