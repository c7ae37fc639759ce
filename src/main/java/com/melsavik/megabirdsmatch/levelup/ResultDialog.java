/*
 * Dialog with a panel, a label and three buttons whose presses go through ResultButtonListener,
 * ResultAnimationCallback and ResultClickListener to a ResultListener. init builds everything and
 * ends with onHide, and onShow and onHide pass the buttons to the scene's a and b after the
 * MenuScene versions run.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.scene.ScalingButton;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;

public class ResultDialog extends MenuScene {

    /**
     * Package-private so ResultClickListener can compare the pressed item against each button with
     * equals.
     */
    ScalingButton topButton;
    ScalingButton bottomButton;
    ScalingButton middleButton;

    private final TouchPositionListener buttonListener = new ResultButtonListener(this);
    /**
     * Set by setListener and read at fade end; while null, presses hide the dialog without
     * reporting.
     */
    ResultListener resultListener;

    public ResultDialog(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height, vertexBufferObjectManager);
    }

    private void addTopButton() {
        // All three buttons take their first argument from lowerButtonRegion.b() even when built
        // with another region; if that returns 200, each gets (480 - 200) / 2 = 140.
        topButton = new ScalingButton((480f - ResourceManager.getInstance().textures.lowerButtonRegion.b()) / 2f, 360f, ResourceManager.getInstance().textures.lowerButtonRegion, EngineHolder.vertexBufferObjectManager);
        b(topButton);
        topButton.setClickListener(buttonListener);
    }

    private void addPanel() {
        org.andengine.c.e.e panelSprite = new org.andengine.c.e.e(0f, 0f, ResourceManager.getInstance().textures.pauseBackground, EngineHolder.vertexBufferObjectManager);
        b(panelSprite);
        // The first value is computed after construction from the sprite's own V(): if V() returns
        // 400, it is (480 - 400) / 2 = 40.
        panelSprite.a_((480f - panelSprite.V()) / 2f, 117f);

        org.andengine.c.e.e label = new org.andengine.c.e.e(0f, 0f, ResourceManager.getInstance().textures.dialogLabelRegion, EngineHolder.vertexBufferObjectManager);
        b(label);
        label.a_((480f - label.V()) / 2f, 97f);
    }

    private void addMiddleButton() {

        middleButton = new ScalingButton((480f - ResourceManager.getInstance().textures.lowerButtonRegion.b()) / 2f, 280f, ResourceManager.getInstance().textures.middleButtonRegion, EngineHolder.vertexBufferObjectManager);
        b(middleButton);
        middleButton.setClickListener(buttonListener);
    }

    private void addBottomButton() {

        bottomButton = new ScalingButton((480f - ResourceManager.getInstance().textures.lowerButtonRegion.b()) / 2f, 200f, ResourceManager.getInstance().textures.bottomButtonRegion, EngineHolder.vertexBufferObjectManager);
        b(bottomButton);
        bottomButton.setClickListener(buttonListener);

    }

    @Override
    public void onHide() {
        // super.onHide runs before the buttons are passed to scene.b; ResultButtonListener calls
        // this on every press.
        super.onHide();
        // Touch removal for the three buttons; onShow registers the same three.
        EngineHolder.activity.scene.b((org.andengine.c.c.d) topButton);
        EngineHolder.activity.scene.b((org.andengine.c.c.d) bottomButton);
        EngineHolder.activity.scene.b((org.andengine.c.c.d) middleButton);
    }

    public void setListener(ResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onShow() {
        super.onShow();
        EngineHolder.activity.scene.a((org.andengine.c.c.d) topButton);
        EngineHolder.activity.scene.a((org.andengine.c.c.d) bottomButton);
        EngineHolder.activity.scene.a((org.andengine.c.c.d) middleButton);
    }

    /**
     * The buttons are created before onHide unregisters them, so this order has to stay.
     */
    @Override
    public void init() {
        super.init();
        addPanel();
        addBottomButton();
        addMiddleButton();
        addTopButton();

        onHide();
    }


}
