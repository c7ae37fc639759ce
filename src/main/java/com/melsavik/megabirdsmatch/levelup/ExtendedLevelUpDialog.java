/*
 * Extends ScoreScene with a second number display, scoreText2, added after the inherited init
 * runs, and overrides addContent to pass fixed pairs to a_ on five inherited members. showBestDeep
 * writes a value into scoreText2.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import org.andengine.c.f.b_2;

public class ExtendedLevelUpDialog extends ScoreScene {

    private b_2 scoreText2;

    public ExtendedLevelUpDialog(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
    }

    @Override
    public void init() {
        super.init();
        addTitle();
    }

    private void addTitle() {
        scoreText2 = new b_2(232f, 453f, ResourceManager.getInstance().textures.scoreFont,
                "0000000000", EngineHolder.vertexBufferObjectManager);
        b(scoreText2);
    }

    public void showBestDeep(int deep) {
        // init must run first; until then scoreText2 is null and this throws NullPointerException.
        // A deep of 42 is passed as the string "42".
        scoreText2.a(String.valueOf(deep));
    }

    @Override
    public void addContent() {
        titleSprite.a_(95f, 80f);
        scoreText.a_(232f, 272f);
        scoreLabel.a_(65f, 282f);
        playButton.a_(33f, 556f);
        menuButton.a_(267f, 556f);
    }
}
