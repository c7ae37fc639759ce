package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.ScalingButton;
import com.melsavik.megabirdsmatch.scene.ScalingTiledButton;
import com.melsavik.megabirdsmatch.scene.FadeListener;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;
import com.melsavik.megabirdsmatch.settings.SoundSettings;
import org.andengine.opengl.d.e;

/**
 * Overlay holding music and effect toggles and the rate button. init() must run before hide or
 * show, since the buttons are created there.
 */
public class MenuScene extends TransitionScene {

    protected ScalingTiledButton effectSoundButton;
    /**
     * One listener is shared by the three buttons; it tells them apart by which one was touched.
     */
    private final TouchPositionListener listener = new MenuButtonListener(this);
    protected ScalingTiledButton musicButton;
    protected ScalingButton rateButton;

    public MenuScene(float x, float y, float width, float height, e vbo) {
        super(x, y, width, height, vbo);
    }

    private void addEffectButton() {
        effectSoundButton = new ScalingTiledButton(240, 550, ResourceManager.getInstance().textures.effectSoundButtonTexture, EngineHolder.vertexBufferObjectManager);
        b(effectSoundButton);
        effectSoundButton.setClickListener(listener);
    }

    private void addMusicButton() {
        musicButton = new ScalingTiledButton(99, 550, ResourceManager.getInstance().textures.musicButtonTexture, EngineHolder.vertexBufferObjectManager);
        b(musicButton);
        musicButton.setClickListener(listener);
    }

    private void addRateButton() {
        rateButton = new ScalingButton(140, 440, ResourceManager.getInstance().textures.rateButton, EngineHolder.vertexBufferObjectManager);
        b(rateButton);
        rateButton.setClickListener(listener);
    }

    private void refreshButtons() {
        updateMusicButton();
        updateEffectButton();
    }

    private void updateMusicButton() {
        // Tile 1 marks a toggle as off and tile 0 as on, the same mapping SoundToggleListener
        // uses.
        if (!SoundSettings.getInstance(EngineHolder.activity).isBackgroundSoundOn()) {
            musicButton.f(1);
        } else {
            musicButton.f(0);
        }
    }

    private void updateEffectButton() {
        if (!SoundSettings.getInstance(EngineHolder.activity).isEffectSoundOn()) {
            effectSoundButton.f(1);
        } else {
            effectSoundButton.f(0);
        }
    }

    public void onHide() {
        // The buttons are unregistered as touch areas of the shared scene.
        EngineHolder.activity.scene.b((org.andengine.c.c.d) musicButton);
        EngineHolder.activity.scene.b((org.andengine.c.c.d) effectSoundButton);
        EngineHolder.activity.scene.b((org.andengine.c.c.d) rateButton);
    }

    public void onShow() {
        EngineHolder.activity.scene.a((org.andengine.c.c.d) musicButton);
        EngineHolder.activity.scene.a((org.andengine.c.c.d) effectSoundButton);
        EngineHolder.activity.scene.a((org.andengine.c.c.d) rateButton);
    }

    public void show(final FadeListener listener) {
        // Buttons are resynced with stored settings before the overlay fades in.
        refreshButtons();
        super.show(listener);
    }

    public void init() {
        addMusicButton();
        addEffectButton();
        addRateButton();
    }

}
