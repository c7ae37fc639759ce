package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.scene.FadeSprite;
import com.melsavik.megabirdsmatch.scene.FadeListener;
import org.andengine.opengl.d.e;

/**
 * Overlay that fades in on show and out on hide, telling the listener about each fade's start and
 * end.
 */
public abstract class TransitionScene extends FadeSprite {

    private boolean open = false;


    public TransitionScene(float x, float y, float width, float height, e vbo) {
        super(x, y, width, height, vbo);
    }

    public abstract void onHide();

    public void hide(final FadeListener listener) {
        // onHide runs before the fade begins, so subclasses unregister their touch areas before the
        // overlay fades away.
        onHide();

        open = false;

        fadeOut(new FadeOutListener(this, listener));
    }

    public abstract void onShow();

    public void show(final FadeListener listener) {
        a(org.andengine.e.d.a.b_3);
        e(0.8f);

        // The overlay counts as open as soon as showing starts, before the fade-in completes.
        open = true;

        onShow();

        fadeIn(new FadeInListener(this, listener));
    }

    public boolean isOpen() {
        return open;
    }

}
