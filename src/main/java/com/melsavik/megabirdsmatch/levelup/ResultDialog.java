package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.scene.ScalingButton;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;

/**
 * Menu dialog with three buttons reported through ResultListener as top, middle or bottom.
 */
public class ResultDialog extends MenuScene {

    ScalingButton topButton;
    ScalingButton bottomButton;
    ScalingButton middleButton;

    private final TouchPositionListener buttonListener = new ResultButtonListener(this);
    ResultListener listener2;

    public ResultDialog(float v, float v2, float v3, float v4, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(v, v2, v3, v4, vertexBufferObjectManager);
    }

    private void addEffectButton() {
        // Uses lowerButtonRegion for both the texture and the centring width.
        topButton = new ScalingButton((480f - ResourceManager.getInstance().textures.lowerButtonRegion.b()) / 2f, 360f, ResourceManager.getInstance().textures.lowerButtonRegion, EngineHolder.vertexBufferObjectManager);
        b(topButton);
        topButton.setClickListener(buttonListener);
    }

    private void addMusicButton() {
        org.andengine.c.e.e foregroundSprite = new org.andengine.c.e.e(0f, 0f, ResourceManager.getInstance().textures.dialogForegroundRegion, EngineHolder.vertexBufferObjectManager);
        b(foregroundSprite);
        // The sprite is created at the origin and then centred by its own width, e.g. width 400
        // gives x = 40.
        foregroundSprite.a_((480f - foregroundSprite.V()) / 2f, 117f);

        org.andengine.c.e.e label = new org.andengine.c.e.e(0f, 0f, ResourceManager.getInstance().textures.dialogLabelRegion, EngineHolder.vertexBufferObjectManager);
        b(label);
        label.a_((480f - label.V()) / 2f, 97f);
    }

    private void refreshButtons() {

        // Centred by lowerButtonRegion's width but drawn with middleButtonRegion, so centring is
        // correct only when both widths are the same.
        middleButton = new ScalingButton((480f - ResourceManager.getInstance().textures.lowerButtonRegion.b()) / 2f, 280f, ResourceManager.getInstance().textures.middleButtonRegion, EngineHolder.vertexBufferObjectManager);
        b(middleButton);
        middleButton.setClickListener(buttonListener);
    }

    private void updateMusicButton() {

        // Like the middle button, the x position comes from lowerButtonRegion's width, not from
        // bottomButtonRegion.
        bottomButton = new ScalingButton((480f - ResourceManager.getInstance().textures.lowerButtonRegion.b()) / 2f, 200f, ResourceManager.getInstance().textures.bottomButtonRegion, EngineHolder.vertexBufferObjectManager);
        b(bottomButton);
        bottomButton.setClickListener(buttonListener);

    }

    @Override
    public void onShow() {
        super.onShow();
        // Touch registration for the three buttons; onHide removes the same three.
        EngineHolder.activity.scene.b((org.andengine.c.c.d) topButton);
        EngineHolder.activity.scene.b((org.andengine.c.c.d) bottomButton);
        EngineHolder.activity.scene.b((org.andengine.c.c.d) middleButton);
    }

    public void setListener(ResultListener listener) {
        this.listener2 = listener;
    }

    @Override
    public void onHide() {
        super.onHide();
        EngineHolder.activity.scene.a((org.andengine.c.c.d) topButton);
        EngineHolder.activity.scene.a((org.andengine.c.c.d) bottomButton);
        EngineHolder.activity.scene.a((org.andengine.c.c.d) middleButton);
    }

    /**
     * The buttons are created before onShow registers them, so this order has to stay.
     */
    @Override
    public void init() {
        super.init();
        addMusicButton();
        updateMusicButton();
        refreshButtons();
        addEffectButton();

        onShow();
    }


}
