/*
 * Builds a dialog of sprites, two number displays and three buttons, and plays a star award.
 * initLayout must run before updateScores, showLevelStarAnimation, onShow or onHide, all of which
 * read fields it sets. Presses go through DialogButtonListener, ShowAnimationCallback and
 * ChoiceClickListener, which read the button fields and listener here; the star run calls onHide
 * at its start and ends with FirstStarCallback or SecondStarCallback calling onShow.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.util.Logger;
import com.melsavik.megabirdsmatch.scene.ScalingButton;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;
import org.andengine.c.f.b_2;

public class LevelUpDialog extends TransitionScene {

    private org.andengine.c.e.e leftStar;
    /**
     * Package-private, like rightStar, because FirstStarCallback and SecondStarCallback read its
     * C() and D().
     */
    org.andengine.c.e.e centerStar;
    org.andengine.c.e.e rightStar;
    private b_2 primaryText;
    private b_2 secondaryText;
    /**
     * ChoiceClickListener compares the pressed item against these three fields with equals to pick
     * the index it reports.
     */
    ScalingButton upperButton;
    ScalingButton lowerButton;
    ScalingButton middleButton;

    private final TouchPositionListener buttonListener = new DialogButtonListener(this);
    /**
     * While null, presses still run their animation and the dialog's hide, but no choice is
     * reported.
     */
    ChoiceListener listener;

    public LevelUpDialog(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height, vertexBufferObjectManager);
    }

    private void addHeader() {
        // The first argument is (480 - b()) / 2: if the region's b() returns 300, it is 90; the
        // buttons and other panels use the same formula, and primaryText adds 50 to it.
        org.andengine.c.e.e sprite = new org.andengine.c.e.e((480f - ResourceManager.getInstance().textures.scorePanelRegion.b()) / 2f, 250f, ResourceManager.getInstance().textures.scorePanelRegion, EngineHolder.vertexBufferObjectManager);
        b(sprite);

        primaryText = new b_2((480f - ResourceManager.getInstance().textures.scorePanelRegion.b()) / 2f + 50f, 287f, ResourceManager.getInstance().textures.scoreFont, "000000000000", EngineHolder.vertexBufferObjectManager);
        b(primaryText);

    }

    private void addUpperButton() {
        upperButton = new ScalingButton((480f - ResourceManager.getInstance().textures.upperButtonRegion.b()) / 2f, 380f, ResourceManager.getInstance().textures.upperButtonRegion, EngineHolder.vertexBufferObjectManager);
        upperButton.setClickListener(buttonListener);
        b(upperButton);
    }

    private void addDecorations() {
        org.andengine.c.e.e panelSprite = new org.andengine.c.e.e((480f - ResourceManager.getInstance().textures.pauseBackground.b()) / 2f, 75f, ResourceManager.getInstance().textures.pauseBackground, EngineHolder.vertexBufferObjectManager);
        b(panelSprite);
        org.andengine.c.e.e labelSprite = new org.andengine.c.e.e((480f - ResourceManager.getInstance().textures.levelComplete.b()) / 2f, 55f, ResourceManager.getInstance().textures.levelComplete, EngineHolder.vertexBufferObjectManager);
        b(labelSprite);
    }

    private void addLowerButton() {
        lowerButton = new ScalingButton((480f - ResourceManager.getInstance().textures.lowerButtonRegion.b()) / 2f, 560f, ResourceManager.getInstance().textures.lowerButtonRegion, EngineHolder.vertexBufferObjectManager);
        lowerButton.setClickListener(buttonListener);
        b(lowerButton);
    }

    private void addMiddleButton() {
        middleButton = new ScalingButton((480f - ResourceManager.getInstance().textures.middleButtonRegion.b()) / 2f, 470f, ResourceManager.getInstance().textures.middleButtonRegion, EngineHolder.vertexBufferObjectManager);
        middleButton.setClickListener(buttonListener);
        b(middleButton);
    }

    private void addStarSprites() {

        leftStar = new org.andengine.c.e.e(130f, 320f, ResourceManager.getInstance().textures.starSlotRegion, EngineHolder.vertexBufferObjectManager);
        centerStar = new org.andengine.c.e.e(210f, 320f, ResourceManager.getInstance().textures.starSlotRegion, EngineHolder.vertexBufferObjectManager);
        rightStar = new org.andengine.c.e.e(290f, 320f, ResourceManager.getInstance().textures.starSlotRegion, EngineHolder.vertexBufferObjectManager);
        b(leftStar);
        b(centerStar);
        b(rightStar);

    }

    private void addScoreText() {
        org.andengine.c.e.e leftSign = new org.andengine.c.e.e((480f - ResourceManager.getInstance().textures.secondaryScorePanelRegion.b()) / 2f, 170f, ResourceManager.getInstance().textures.secondaryScorePanelRegion, EngineHolder.vertexBufferObjectManager);
        b(leftSign);
        secondaryText = new b_2((480f - ResourceManager.getInstance().textures.secondaryScorePanelRegion.b()) / 2f, 203f, ResourceManager.getInstance().textures.scoreFont, "0000000000", EngineHolder.vertexBufferObjectManager);
        b(secondaryText);
    }

    @Override
    public void onHide() {
        // Unregisters the three buttons from the game scene's touches; onShow registers the same
        // three.
        EngineHolder.activity.scene.b((org.andengine.c.c.d) upperButton);
        EngineHolder.activity.scene.b((org.andengine.c.c.d) middleButton);
        EngineHolder.activity.scene.b((org.andengine.c.c.d) lowerButton);
    }

    public void showLevelStarAnimation(int star) {
        // Zero stars means no animation and no call to onHide.
        if (star == 0) {
            return;
        }
        Logger.debug("LevelUpDialog", " [showLevelStarAnimation] star = " + star);
        // A negative star passes the zero check, runs onHide, then throws
        // NegativeArraySizeException at the allocation below.
        onHide();
        // Only the first three sprites ever get a sequence, since the callbacks stop after
        // stars[2]; with star = 5, two are built but never animated.
        org.andengine.c.e.e[] animatedStars = new org.andengine.c.e.e[star];
        for (int i = 0; i < animatedStars.length; ++i) {
            animatedStars[i] = new org.andengine.c.e.e(210f, 600f, ResourceManager.getInstance().textures.starRegion, EngineHolder.vertexBufferObjectManager);
        }

        // each star scales in and flies onto its slot; the next one starts when the previous finishes
        final org.andengine.c.a.s scale = new org.andengine.c.a.s(0.3f, 3f, 1f);
        org.andengine.c.a.h first = scale;
        // The first sequence ends on leftStar's C() and D(), and the callbacks use centerStar and
        // rightStar, so stars[0], [1], [2] go to left, centre and right; 210f and 600f repeat each
        // star's constructor values.
        org.andengine.c.a.h second = new org.andengine.c.a.k(0.3f, 210f, leftStar.C(), 600f, leftStar.D());
        org.andengine.c.a.l firstSequence = new org.andengine.c.a.l(first, second);
        animatedStars[0].a(firstSequence);

        b(animatedStars[0]);

        // The callbacks read the star count from the array's length; for star = 2, the left then
        // the centre star run and SecondStarCallback calls onShow.
        firstSequence.a(new FirstStarCallback(this, animatedStars, scale));

    }

    public void updateScores(int points, int stars1, int stars2) {
        // Each value is passed to a as its decimal string, e.g. 1500 becomes "1500".
        primaryText.a(String.valueOf(points));
        secondaryText.a(String.valueOf(stars2));
    }

    public void setListener(ChoiceListener listener) {
        // ChoiceClickListener reads this field at fade end, so a listener set while a press
        // animates still gets that choice.
        this.listener = listener;
    }

    @Override
    public void onShow() {
        // Passes to scene.a the same three buttons that onHide passes to scene.b.
        EngineHolder.activity.scene.a((org.andengine.c.c.d) upperButton);
        EngineHolder.activity.scene.a((org.andengine.c.c.d) middleButton);
        EngineHolder.activity.scene.a((org.andengine.c.c.d) lowerButton);
    }

    public void initLayout() {
        addDecorations();
        addHeader();
        addScoreText();
        addStarSprites();
        addUpperButton();
        addLowerButton();
        addMiddleButton();
        a(false);
    }
}
