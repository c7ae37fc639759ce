/*
 * Builds the main menu scene. initScene adds the background and five buttons sharing one
 * ButtonTouchListener, then sets the music and sound icons from stored settings. fadeOut clears
 * paused and creates a fresh idle timer whose callback spawns birds and bonuses. fadeIn sets
 * paused and hands any existing timer to b. The back key opens an exit confirmation unless the
 * scene is animating.
 */
package com.melsavik.megabirdsmatch;

import android.view.KeyEvent;

import com.melsavik.ads.AdManager;
import com.melsavik.megabirdsmatch.transition.BurstSprite;
import com.melsavik.megabirdsmatch.transition.SlideInSprite;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.BaseScene;
import com.melsavik.megabirdsmatch.scene.ScalingButton;
import com.melsavik.megabirdsmatch.scene.ScalingTiledButton;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;
import com.melsavik.megabirdsmatch.scene.TransitionCallback;
import com.melsavik.megabirdsmatch.settings.SoundSettings;
import com.melsavik.megabirdsmatch.util.EngineHolder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.b.b.b.b;
import org.andengine.c.c.d;
import org.andengine.c.e.e;

/**
 * Menu scene with play, music, sound, store and exit buttons, plus a repeating timer that spawns
 * decorative birds and bonuses.
 */
public class MainMenuScene extends BaseScene {
    /**
     * Bird spots as {x, y} pairs. spawnBirds subtracts half of the sprite's V() from x and half of
     * W() from y before placing it.
     */
    private static final int[][] birdPositions = {
            {82,115},{98,139},{64 , 146},{140,184},{110 , 191},{221,231},{255 , 204},
            {264,223},{289,213},{273 , 229},{334,174},{352 , 201},{325 , 214}, {407,112}, {370,139}
    };
    /**
     * Bonus spots in the same {x, y} form. The pair {192, 104} appears twice, so two indices lead
     * to that spot.
     */
    private static final int[][] bonusPositions = {
            {114,59},{119,22},{233 , 82},{265,130},{316 , 49},{380,79}, {192 , 104},
            {251,49},{347,71},{135,35},{192, 104},{325,70}
    };
    /**
     * Receives play choices from ButtonTweenListener and stays null until setListener is called.
     */
    GameResultListener sceneListener;
    ScalingTiledButton exitButton;
    /**
     * Replaced by a new timer on every fadeOut. It is null until the first fadeOut, so fadeIn
     * checks it.
     */
    private b idleTimer;
    private final TouchPositionListener buttonListener = new ButtonTouchListener(this);
    ScalingButton playButton;
    ScalingTiledButton leftButton;
    ScalingTiledButton rightButton;
    ScalingTiledButton thirdButton;
    /**
     * Raised while a button animation runs and during fadeIn. ButtonTouchListener ignores taps
     * while it is true.
     */
    boolean paused = false;
    /**
     * Last tapped button: 0 play, 1 music, 2 sound, 3 store, 4 exit. Set on touch and read when
     * the tween reports back.
     */
    int selectedAction = 0;

    public MainMenuScene(org.andengine.d.a.b activity) {
        super(activity);
    }

    private void createPlayButton() {
        // The x position is half of 480 minus the region's b(). For example, a b() of 200 gives
        // (480 - 200) / 2 = 140.
        playButton = new ScalingButton((480f - ResourceManager.getInstance().textures.playButtonRegion.b())/2f, 493f,
                ResourceManager.getInstance().textures.playButtonRegion,
                EngineHolder.vertexBufferObjectManager);
        b(playButton);
        a((d) playButton);
        playButton.setClickListener(this.buttonListener);
    }

    private void createLeftButton() {
        leftButton = new ScalingTiledButton(249f, 613f,
                ResourceManager.getInstance().textures.musicButtonRegion,
                EngineHolder.vertexBufferObjectManager);
        b(leftButton);
        a((d) leftButton);
        leftButton.setClickListener(this.buttonListener);
    }

    private void createRightButton() {
        rightButton = new ScalingTiledButton(365f, 613f,
                ResourceManager.getInstance().textures.soundButtonRegion,
                EngineHolder.vertexBufferObjectManager);
        b(rightButton);
        a((d) rightButton);
        rightButton.setClickListener(this.buttonListener);
    }

    private void createThirdButton() {
        thirdButton = new ScalingTiledButton(132f, 613f, ResourceManager.getInstance().textures.storeButtonRegion, EngineHolder.vertexBufferObjectManager);
        b(thirdButton);
        a((d) thirdButton);
        thirdButton.setClickListener(this.buttonListener);
    }

    private void createExitButton() {
        exitButton = new ScalingTiledButton(16f, 613f, ResourceManager.getInstance().textures.exitButton, EngineHolder.vertexBufferObjectManager);
        b(exitButton);
        a((d) exitButton);
        exitButton.setClickListener(this.buttonListener);
    }

    private void initPlaceholders() {
    }

    final void spawnBirds() {
        // The loop makes count attempts and skips repeats without retrying, so a repeat index
        // yields one bird instead of two.
        int count = org.andengine.e.g.a.a(1, 2);
        List<Integer> previousSet = new ArrayList<Integer>();
        for(int i=0; i<count; ++i) {
            int randomIndex = org.andengine.e.g.a.a(0, birdPositions.length -1);
            // Repeated indices are skipped, so two birds never share a spot.
            if(previousSet.contains(randomIndex))
                continue;
            previousSet.add(randomIndex);
            BurstSprite bird = new BurstSprite(0, 0, ResourceManager.getInstance().textures.birdRegion, EngineHolder.vertexBufferObjectManager);
            bird.a_(birdPositions[randomIndex][0]-bird.V()/2f, birdPositions[randomIndex][1]-bird.W()/2f);
            bird.playBurst(this);
        }
    }

    final void spawnBonus() {
        // No repeat check is needed here because only one bonus is made per call.
        int randomIndex = org.andengine.e.g.a.a(0, bonusPositions.length -1);
        SlideInSprite bonus = new SlideInSprite(0, 0, ResourceManager.getInstance().textures.bonusRegion, EngineHolder.vertexBufferObjectManager);
        bonus.a_(bonusPositions[randomIndex][0]-bonus.V()/2f, bonusPositions[randomIndex][1]-bonus.W()/2f);
        bonus.playSlideIn(this, null);
    }

    private void startIdleTimer() {
        idleTimer = new b(1f, true, new IdleTimerCallback(this));
        a(idleTimer);
    }

    public void initBackground() {
        org.andengine.c.c.a.b background = new org.andengine.c.c.a.b(
                new e(0, 0, ResourceManager.getInstance().textures.menuBackgroundRegion, EngineHolder.vertexBufferObjectManager));
        a(background);
    }

    @Override
    public void fadeIn(TransitionCallback callback) {
        super.fadeIn(callback);
        // The null check covers a fadeIn that comes before any fadeOut, when no timer exists yet.
        paused = true;
        if(idleTimer!=null)
            b(idleTimer);
    }

    public void setListener(GameResultListener sceneResultListener) {
        this.sceneListener = sceneResultListener;
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // When not animating, the exit confirmation is shown and the key is consumed. During an
        // animation the key goes to the base scene.
        if (!isAnimating()) {
            AdManager.showExitConfirm(EngineHolder.activity, new ExitDialogCallback(this));
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    public void initScene() {
        initBackground();
        createPlayButton();
        createLeftButton();
        createRightButton();
        createThirdButton();
        createExitButton();
        // Must come after the music and sound buttons are created, because updateButtonStates uses
        // both without null checks.
        updateButtonStates();
        initPlaceholders();
        b(true);
    }

    public void onSceneReady() {

    }

    @Override
    public void fadeOut(TransitionCallback callback) {
        super.fadeOut(callback);
        // Each fadeOut clears paused and creates a new idle timer.
        paused = false;
        startIdleTimer();
    }

    /**
     * Both toggle buttons get f(1) when their setting is off and f(0) when it is on.
     */
    public void updateButtonStates() {
        if(!SoundSettings.getInstance(EngineHolder.activity).isBackgroundSoundOn())
            leftButton.f(1);
        else
            leftButton.f(0);
        if(!SoundSettings.getInstance(EngineHolder.activity).isEffectSoundOn())
            rightButton.f(1);
        else
            rightButton.f(0);
    }
}
