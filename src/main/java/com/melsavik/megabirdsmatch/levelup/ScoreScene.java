/*
 * The base for a score overlay. init() creates the title, score label, score text, and play and
 * menu buttons, calls the subclass's addContent, and then a(false). Both buttons share one
 * PlayButtonListener. onShow and onHide pass them to the activity scene's a and b. A press ends by
 * handing the stored MenuCallback onReplay or onMenu after the hide fade.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.ScalingButton;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;
import org.andengine.c.e.e;
import org.andengine.c.f.b_2;

public abstract class ScoreScene extends TransitionScene {

    /**
     * Package-private so PlayCallbackListener can read it. It stays null until setCallback runs,
     * and a finished press then triggers nothing.
     */
    MenuCallback callback;
    /**
     * One listener serves both buttons; PlayCallbackListener later tells them apart by comparing
     * with playButton and menuButton.
     */
    private final TouchPositionListener listener = new PlayButtonListener(this);
    protected ScalingButton menuButton;
    protected ScalingButton playButton;
    protected e scoreLabel;
    protected b_2 scoreText;
    protected e titleSprite;

    public ScoreScene(float x, float y, float width, float height, org.andengine.opengl.d.e vbo) {
        super(x, y, width, height, vbo);
    }

    private void addTitle() {
        // Centring uses a 480-wide layout: x = (480 - b()) / 2, so if b() returns 300, the banner
        // sits at x 90.
        b(new e((480f - ResourceManager.getInstance().textures.titleBannerTexture.b()) / 2f, 130f, ResourceManager.getInstance().textures.titleBannerTexture, EngineHolder.vertexBufferObjectManager));
        // The title uses a fixed x of 95 instead of the centring formula.
        titleSprite = new e(95f, 120f, ResourceManager.getInstance().textures.titleTexture, EngineHolder.vertexBufferObjectManager);
        b(titleSprite);
    }

    private void addScoreLabel() {
        scoreLabel = new e((480f - ResourceManager.getInstance().textures.scoreLabelTexture.b()) / 2f, 220f, ResourceManager.getInstance().textures.scoreLabelTexture, EngineHolder.vertexBufferObjectManager);
        b(scoreLabel);
    }

    private void addScoreText() {
        // The x comes from the score label's texture, not the font, so the text starts level with
        // the label. It shows ten zeros until showScore replaces them.
        scoreText = new b_2((480f - ResourceManager.getInstance().textures.scoreLabelTexture.b()) / 2f, 255f, ResourceManager.getInstance().textures.scoreFont, "0000000000", EngineHolder.vertexBufferObjectManager);
        b(scoreText);
    }

    private void addPlayButton() {
        playButton = new ScalingButton((480f - ResourceManager.getInstance().textures.playButtonTexture.b()) / 2f, 307f, ResourceManager.getInstance().textures.playButtonTexture, EngineHolder.vertexBufferObjectManager);
        playButton.setClickListener(listener);
        b(playButton);
    }

    private void addMenuButton() {
        menuButton = new ScalingButton((480f - ResourceManager.getInstance().textures.menuButtonTexture.b()) / 2f, 402f, ResourceManager.getInstance().textures.menuButtonTexture, EngineHolder.vertexBufferObjectManager);
        menuButton.setClickListener(listener);
        b(menuButton);
    }

    /**
     * Uses fields that init sets, so init must run before onHide or onShow.
     */
    public void onHide() {
        EngineHolder.activity.scene.b((org.andengine.c.c.d) playButton);
        EngineHolder.activity.scene.b((org.andengine.c.c.d) menuButton);
    }

    public void showScore(int score, int stars) {
        // Writes the score as a decimal string; for example, 1500 becomes "1500".
        scoreText.a(String.valueOf(score));
    }

    /**
     * Only stores the callback. It does not call onHide or start a fade, unlike
     * TransitionScene.hide.
     */
    public void setCallback(final MenuCallback menuCallback) {
        callback = menuCallback;
    }

    public void onShow() {
        EngineHolder.activity.scene.a((org.andengine.c.c.d) playButton);
        EngineHolder.activity.scene.a((org.andengine.c.c.d) menuButton);
    }

    public abstract void addContent();

    /**
     * Every field stays null until this runs. addContent comes after the shared elements are
     * created, so a subclass can use them.
     */
    public void init() {
        addTitle();
        addScoreLabel();
        addScoreText();
        addPlayButton();
        addMenuButton();
        addContent();
        a(false);
    }
}
