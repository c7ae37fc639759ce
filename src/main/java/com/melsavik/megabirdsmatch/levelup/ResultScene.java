/*
 * A ScoreScene with an empty addContent, so init builds only the shared title, score, and play and
 * menu buttons.
 */
package com.melsavik.megabirdsmatch.levelup;

import org.andengine.opengl.d.e;

public class ResultScene extends ScoreScene {

    public ResultScene(float x, float y, float width, float height, e vbo) {
        super(x, y, width, height, vbo);
    }

    public void addContent() {
    }
}
