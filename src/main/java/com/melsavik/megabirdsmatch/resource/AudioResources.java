package com.melsavik.megabirdsmatch.resource;

import com.melsavik.megabirdsmatch.util.ResourceLoader;

import org.andengine.a.b.a_2;

/**
 * Sound and music handles. They stay null until load runs.
 */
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

    public AudioResources(ResourceManager owner) {
        this.owner = owner;
    }

    /**
     * Button sound is loaded first. The background music is set to loop.
     */
    public void load() {
        buttonSound = ResourceLoader.loadSound("button.ogg");
        //Music
        musicBackground = ResourceLoader.loadMusic("musicbg.ogg");
        musicBackground.a(true);//循环

        unswapSound = ResourceLoader.loadSound("unswap.ogg");
        bombSound = ResourceLoader.loadSound("bomb.ogg");
        blitzSound = ResourceLoader.loadSound("blitz.ogg");
        clearSound = ResourceLoader.loadSound("clear.ogg");
        fallSound = ResourceLoader.loadSound("fall.ogg");
        dashSound = ResourceLoader.loadSound("dash.ogg");
        elecrowSound = ResourceLoader.loadSound("elecrow.ogg");
        nomoveSound = ResourceLoader.loadSound("nomove.ogg");
        comboSound = ResourceLoader.loadSound("combo.ogg");
        landfallSound = ResourceLoader.loadSound("landfall.ogg");
        winSound = ResourceLoader.loadSound("win.ogg");
        failSound = ResourceLoader.loadSound("fail.ogg");
    }

}
