/*
 * Holds the game's music and sound effects, which stay null until load() fills them through
 * ResourceLoader. load() reads each .ogg file once into a descriptive field, then copies that
 * reference into the alias fields other code uses, so several names share one sound object.
 * SplashResources.load calls load() before it loads the loading image.
 */
package com.melsavik.megabirdsmatch.resource;

import com.melsavik.megabirdsmatch.util.ResourceLoader;

import org.andengine.a.b.a_2;

public class AudioResources {
    final ResourceManager owner;

    //声音
    public a_2 musicBackground;//游戏背景音乐
    public org.andengine.a.c.a_2 buttonSound;//按钮声音
    public org.andengine.a.c.a_2  unswapSound;
    public org.andengine.a.c.a_2 bombSound;//触发bomb的声音
    public org.andengine.a.c.a_2 blitzSound;//触发blitz的声音
    public org.andengine.a.c.a_2 clearSound;//消除
    public org.andengine.a.c.a_2 fallSound;
    public org.andengine.a.c.a_2 failSound;
    public org.andengine.a.c.a_2 dashSound;
    public org.andengine.a.c.a_2 elecrowSound;
    public org.andengine.a.c.a_2 nomoveSound;//没有可以移动的位置的声音
    public org.andengine.a.c.a_2 comboSound;//combo的声音
    public org.andengine.a.c.a_2 landfallSound;
    public org.andengine.a.c.a_2 winSound;

    // The names the game uses for the sounds above; load() points each at its own.
    public a_2 backgroundMusic;
    /**
     * Each alias holds the same object as its source, not a copy. The dash sound backs both
     * restartSound and starSound, the combo sound backs levelSound, and the fail sound backs
     * resultSound.
     */
    public org.andengine.a.c.a_2 clickSound, buttonClickSound, noMatchSound, explosionSound, eliminateSound,
            levelSound, matchSound, effectSound, levelCompleteSound, resultSound, restartSound, starSound;

    public AudioResources(ResourceManager owner) {
        this.owner = owner;
    }

    public void load() {
        // ScalingButton and ScalingTiledButton play buttonSound itself, not its click aliases, so
        // this field must be set before any button is touched.
        buttonSound = ResourceLoader.loadSound("button.ogg");
        clickSound = buttonClickSound = buttonSound;
        //Music
        musicBackground = ResourceLoader.loadMusic("musicbg.ogg");
        // backgroundMusic refers to the same object as musicBackground, so the a(true) call below
        // applies to both names.
        backgroundMusic = musicBackground;
        musicBackground.a(true);//循环

        unswapSound = ResourceLoader.loadSound("unswap.ogg");
        noMatchSound = unswapSound;
        bombSound = ResourceLoader.loadSound("bomb.ogg");
        explosionSound = bombSound;
        blitzSound = ResourceLoader.loadSound("blitz.ogg");
        effectSound = blitzSound;
        clearSound = ResourceLoader.loadSound("clear.ogg");
        eliminateSound = clearSound;
        fallSound = ResourceLoader.loadSound("fall.ogg");
        dashSound = ResourceLoader.loadSound("dash.ogg");
        restartSound = starSound = dashSound;
        elecrowSound = ResourceLoader.loadSound("elecrow.ogg");
        matchSound = elecrowSound;
        // nomoveSound, fallSound and landfallSound get no alias field.
        nomoveSound = ResourceLoader.loadSound("nomove.ogg");
        comboSound = ResourceLoader.loadSound("combo.ogg");
        levelSound = comboSound;
        landfallSound = ResourceLoader.loadSound("landfall.ogg");
        winSound = ResourceLoader.loadSound("win.ogg");
        levelCompleteSound = winSound;
        failSound = ResourceLoader.loadSound("fail.ogg");
        resultSound = failSound;
    }

}
