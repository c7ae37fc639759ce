/*
 * Holds the image regions and fonts the game's scenes draw. All of them are null until one pass of
 * load() fills them through ResourceLoader: plain images come from loadTexture, multi-cell sheets
 * come from loadTiledTexture with two grid counts, and fonts come from loadFont. Most assets go
 * first into a descriptive field and are then assigned to one or two scene-facing alias fields,
 * which hold the same object. ResourceManager.loadTextures calls load(), and ProgressBar reads
 * levelProgress from here, so textures must be loaded before such widgets are built.
 */
package com.melsavik.megabirdsmatch.resource;

import com.melsavik.megabirdsmatch.util.ResourceLoader;

import org.andengine.opengl.a.a_2;

public class TextureResources {
    final ResourceManager owner;
    //纹理图
    public org.andengine.opengl.c.c.b background;
    /**
     * Fields typed org.andengine.opengl.c.c.c receive loadTiledTexture results and fields typed
     * org.andengine.opengl.c.c.b receive loadTexture results, so a field's type shows which loader
     * fills it.
     */
    public org.andengine.opengl.c.c.c musicButton;
    public org.andengine.opengl.c.c.c soundButton;
    public org.andengine.opengl.c.c.c topApp;
    public org.andengine.opengl.c.c.c exitButton;
    public org.andengine.opengl.c.c.c levelItemBg;
    public org.andengine.opengl.c.c.c levelNumber;

    public org.andengine.opengl.c.c.b playButton;
    public org.andengine.opengl.c.c.b restartButton;
    public org.andengine.opengl.c.c.b resumeButton;
    public org.andengine.opengl.c.c.b menuButton;
    public org.andengine.opengl.c.c.b rateButton;

    public org.andengine.opengl.c.c.b pauseBackground;
    public org.andengine.opengl.c.c.b pauseIcon;
    public org.andengine.opengl.c.c.b pauseTitle;

    public org.andengine.opengl.c.c.b levelStart1;
    public org.andengine.opengl.c.c.b levelStart2;
    public org.andengine.opengl.c.c.b levelStart3;
    /**
     * The five page sheets each load with grid counts 2 and 1, the same pair used for the music
     * and sound toggles and for the level item background.
     */
    public org.andengine.opengl.c.c.c levelPage1;
    public org.andengine.opengl.c.c.c levelPage2;
    public org.andengine.opengl.c.c.c levelPage3;
    public org.andengine.opengl.c.c.c levelPage4;
    public org.andengine.opengl.c.c.c levelPage5;

    //jewel
    public org.andengine.opengl.c.c.c jelly1;
    public org.andengine.opengl.c.c.c jelly2;
    public org.andengine.opengl.c.c.c jelly3;
    public org.andengine.opengl.c.c.c jelly4;
    public org.andengine.opengl.c.c.c jelly5;
    public org.andengine.opengl.c.c.c jelly6;
    public org.andengine.opengl.c.c.c normalScore;

    /**
     * Despite its name, this field and titleSharkingAnimation are loaded with loadTexture as
     * single images, not as tiled sheets.
     */
    public org.andengine.opengl.c.c.b sharkingAnimation;
    public org.andengine.opengl.c.c.b titleSharkingAnimation;
    public org.andengine.opengl.c.c.b arcadeBackground;
    public org.andengine.opengl.c.c.b levelBackground;

    //jewel eliminate
    public org.andengine.opengl.c.c.c jewelEliminate1;
    public org.andengine.opengl.c.c.c jewelEliminate2;
    public org.andengine.opengl.c.c.c jewelEliminate3;
    public org.andengine.opengl.c.c.c jewelEliminate4;
    public org.andengine.opengl.c.c.c jewelEliminate5;
    public org.andengine.opengl.c.c.c jewelEliminate6;
    public org.andengine.opengl.c.c.c lightingJewel;


    public org.andengine.opengl.c.c.c timerJewel;

    public org.andengine.opengl.c.c.c gameoverStar;

    public org.andengine.opengl.c.c.c eliminateLighting;

    public org.andengine.opengl.c.c.b gameChessboard;

    //字体
    public a_2 smallFont;
    /**
     * Both fonts come from the same TTF file, at sizes 20 and 35 and with different colour
     * arguments.
     */
    public a_2 largeFont;

    //grid
    public org.andengine.opengl.c.c.c gridItemEliminateBg;
    public org.andengine.opengl.c.c.c selectionBorder;

    //Animation
    public org.andengine.opengl.c.c.c fireJewelAnimation;
    public org.andengine.opengl.c.c.c eliminateRowAnimation;
    public org.andengine.opengl.c.c.c eliminateColumnAnimation;
    public org.andengine.opengl.c.c.c spareTiledTexture;
    public org.andengine.opengl.c.c.c comboAnimation;

    //字符串的文字
    public org.andengine.opengl.c.c.c normalScoreEffect;
    public org.andengine.opengl.c.c.b levelComplete;
    public org.andengine.opengl.c.c.b bestScore;
    public org.andengine.opengl.c.c.b yourScore;
    public org.andengine.opengl.c.c.b starGray;
    public org.andengine.opengl.c.c.b starLighting;
    public org.andengine.opengl.c.c.b nextButton;
    public org.andengine.opengl.c.c.b levelProgress;
    public org.andengine.opengl.c.c.b progressBackground;
    public org.andengine.opengl.c.c.b gameOver;
    /**
     * Ten single-image regions, where index i holds lv<i>.png. digitTextures and digits share this
     * same array object.
     */
    public org.andengine.opengl.c.c.b[] levelLabels;
    public org.andengine.opengl.c.c.b totalTime;
    public org.andengine.opengl.c.c.b rewardPerfect;
    public org.andengine.opengl.c.c.b rewardExcellent;
    public org.andengine.opengl.c.c.b rewardGood;
    public org.andengine.opengl.c.c.b timerAdder;

    //Tips
    public org.andengine.opengl.c.c.c swapTips;
    public org.andengine.opengl.c.c.b noMovableJewels;

    public org.andengine.opengl.c.c.b titleLevel;
    public org.andengine.opengl.c.c.b addTimeBonus;

    // The names the scenes use for the regions and fonts above; load() points each at its own.
    public org.andengine.opengl.c.c.b boardBackground, menuBackgroundRegion, boardFrame, pauseButton, playButtonRegion,
            birdRegion, bonusRegion, bonus, stageIcon1Texture, stageIcon2Texture, stageIcon3Texture,
            digitBackground, timerBoard, spinnerTextureRegion, overlayRegion, messageFourRegion,
            messageFiveRegion, messageRegion, upperButtonRegion, middleButtonRegion, playButtonTexture,
            lowerButtonRegion, menuButtonTexture, bottomButtonRegion,
            dialogLabelRegion, scorePanelRegion, secondaryScorePanelRegion,
            scoreLabelTexture, starSlotRegion, starRegion, titleBannerTexture, titleTexture;
    /**
     * Tiled aliases pair by index with their sources: tile1 to tile6 point at jelly1 to jelly6,
     * frame1 to frame6 point at jewelEliminate1 to 6, and pageIndicator1 to 5 point at levelPage1
     * to 5.
     */
    public org.andengine.opengl.c.c.c musicButtonRegion, musicButtonTexture, soundButtonRegion, effectSoundButtonTexture,
            storeButtonRegion, numberBackgroundTexture, tile7, explosion, cursor,
            jewelRegion, levelBadgeRegion, hintTextureRegion,
            hintShadowTextureRegion, lightningTexture, explosionTexture, columnClearTexture,
            rowClearTexture, pageIndicator1, pageIndicator2, pageIndicator3, pageIndicator4,
            pageIndicator5, tile1, frame1, tile2, frame2, tile3, frame3, tile4, frame4, tile5, frame5,
            tile6, frame6;
    /**
     * font is the size-20 face. timerFont and scoreFont are both the size-35 face.
     */
    public a_2 font, timerFont, scoreFont;
    /**
     * Both names end up holding the levelLabels array itself, so an element written through any of
     * the three names is seen through the other two.
     */
    public org.andengine.opengl.c.c.b[] digitTextures, digits;

    public TextureResources(ResourceManager owner) {
        this.owner = owner;
    }

    /**
     * Loads in one fixed sequence and assigns each alias right after its source, so every alias
     * equals its source once load returns. Calling load again reruns each loader call and repoints
     * all fields, while references copied elsewhere keep the earlier objects.
     */
    public void load() {
        sharkingAnimation = ResourceLoader.loadTexture("sharking_animation.png");
        birdRegion = sharkingAnimation;
        titleSharkingAnimation = ResourceLoader.loadTexture("title_sharking_animation.png");
        // The chained assignment makes bonusRegion, bonus and titleSharkingAnimation one object.
        bonusRegion = bonus = titleSharkingAnimation;
        arcadeBackground = ResourceLoader.loadTexture("arcade_scene_bg.jpg");
        levelBackground = ResourceLoader.loadTexture("level_scene_bg.jpg");
        boardBackground = levelBackground;

        background = ResourceLoader.loadTexture("background.jpg");
        menuBackgroundRegion = background;
        musicButton = ResourceLoader.loadTiledTexture("music.png", 2, 1);
        musicButtonRegion = musicButtonTexture = musicButton;
        soundButton = ResourceLoader.loadTiledTexture("sound.png", 2, 1);
        soundButtonRegion = effectSoundButtonTexture = soundButton;
        // topApp and exitButton use grid counts 1 and 1, and only topApp gets an alias,
        // storeButtonRegion.
        topApp = ResourceLoader.loadTiledTexture("top_app.png", 1, 1);
        storeButtonRegion = topApp;
        exitButton = ResourceLoader.loadTiledTexture("btn_exit.png", 1, 1);
        levelItemBg = ResourceLoader.loadTiledTexture("level_item_bg.png", 2, 1);
        numberBackgroundTexture = levelItemBg;
        // levelNumber uses grid counts 9 and 5 and has no alias field.
        levelNumber = ResourceLoader.loadTiledTexture("level_number.png", 9, 5);
        levelStart1 = ResourceLoader.loadTexture("level_start1.png");
        stageIcon1Texture = levelStart1;
        levelStart2 = ResourceLoader.loadTexture("level_start2.png");
        stageIcon2Texture = levelStart2;
        levelStart3 = ResourceLoader.loadTexture("level_start3.png");
        stageIcon3Texture = levelStart3;
        levelPage1 = ResourceLoader.loadTiledTexture("level_page1.png", 2, 1);
        pageIndicator1 = levelPage1;
        levelPage2 = ResourceLoader.loadTiledTexture("level_page2.png", 2, 1);
        pageIndicator2 = levelPage2;
        levelPage3 = ResourceLoader.loadTiledTexture("level_page3.png", 2, 1);
        pageIndicator3 = levelPage3;
        levelPage4 = ResourceLoader.loadTiledTexture("level_page4.png", 2, 1);
        pageIndicator4 = levelPage4;
        levelPage5 = ResourceLoader.loadTiledTexture("level_page5.png", 2, 1);
        pageIndicator5 = levelPage5;
        playButton = ResourceLoader.loadTexture("btn_play.png");//开始游戏
        playButtonRegion = playButton;

        pauseIcon = ResourceLoader.loadTexture("pause.png");//暂停按钮
        pauseButton = pauseIcon;
        pauseTitle = ResourceLoader.loadTexture("pause_title.png");//暂停界面的暂停
        dialogLabelRegion = pauseTitle;
        pauseBackground = ResourceLoader.loadTexture("pause_bg.png");//暂停界面的背景
        restartButton = ResourceLoader.loadTexture("btn_restart.png");//暂停界面的restart
        // middleButtonRegion and playButtonTexture both hold the restart image, not btn_play.
        // playButtonRegion is the field that aliases playButton.
        middleButtonRegion = playButtonTexture = restartButton;
        menuButton = ResourceLoader.loadTexture("btn_menu.png");//暂停界面的menu
        // lowerButtonRegion and menuButtonTexture both resolve to btn_menu, and bottomButtonRegion
        // below resolves to the resume image.
        lowerButtonRegion = menuButtonTexture = menuButton;
        resumeButton = ResourceLoader.loadTexture("btn_resume.png");//暂停界面的resume
        bottomButtonRegion = resumeButton;
        rateButton = ResourceLoader.loadTexture("btn_rate.png");
        // The six jelly sheets share grid counts 3 and 4. Because jellyN and tileN are the same
        // object, keep the index pairing intact when adding or reordering sheets.
        jelly1 = ResourceLoader.loadTiledTexture("jelly1.png", 3, 4);
        tile1 = jelly1;
        jelly2 = ResourceLoader.loadTiledTexture("jelly2.png", 3, 4);
        tile2 = jelly2;
        jelly3 = ResourceLoader.loadTiledTexture("jelly3.png", 3, 4);
        tile3 = jelly3;
        jelly4 = ResourceLoader.loadTiledTexture("jelly4.png", 3, 4);
        tile4 = jelly4;
        jelly5 = ResourceLoader.loadTiledTexture("jelly5.png", 3, 4);
        tile5 = jelly5;
        jelly6 = ResourceLoader.loadTiledTexture("jelly6.png", 3, 4);
        tile6 = jelly6;

        // The six eliminate sheets use grid counts 3 and 2 and map by index onto frame1 to frame6.
        jewelEliminate1 = ResourceLoader.loadTiledTexture("jewel_eliminate_1.png", 3, 2);
        frame1 = jewelEliminate1;
        jewelEliminate2 = ResourceLoader.loadTiledTexture("jewel_eliminate_2.png", 3, 2);
        frame2 = jewelEliminate2;
        jewelEliminate3 = ResourceLoader.loadTiledTexture("jewel_eliminate_3.png", 3, 2);
        frame3 = jewelEliminate3;
        jewelEliminate4 = ResourceLoader.loadTiledTexture("jewel_eliminate_4.png", 3, 2);
        frame4 = jewelEliminate4;
        jewelEliminate5 = ResourceLoader.loadTiledTexture("jewel_eliminate_5.png", 3, 2);
        frame5 = jewelEliminate5;
        jewelEliminate6 = ResourceLoader.loadTiledTexture("jewel_eliminate_6.png", 3, 2);
        frame6 = jewelEliminate6;

        // This sheet's alias is explosion, which is a different object from explosionTexture (the
        // fire sheet loaded further down).
        lightingJewel = ResourceLoader.loadTiledTexture("lighting_jewel.png", 3, 2);
        explosion = lightingJewel;

        // timerJewel, with grid counts 4 and 3, has no alias.
        timerJewel = ResourceLoader.loadTiledTexture("timer_jewel.png", 4, 3);

        gameoverStar = ResourceLoader.loadTiledTexture("gameover_star.png", 3, 2);
        // tile7 is not a jelly sheet but the game-over star sheet, so it does not follow the tile1
        // to tile6 pattern.
        tile7 = gameoverStar;

        eliminateLighting = ResourceLoader.loadTiledTexture("eliminate_lighting.png", 4, 1);
        lightningTexture = eliminateLighting;

        gameChessboard = ResourceLoader.loadTexture("game_chessboard.png");
        boardFrame = gameChessboard;

        // Each font is loaded by a separate call on custome_font.TTF, and each gets its own size
        // and colour argument.
        smallFont = ResourceLoader.loadFont("custome_font.TTF", 20, 0xFFFFFFFF);
        font = smallFont;
        largeFont = ResourceLoader.loadFont("custome_font.TTF", 35, 0xFFFFFF00);
        timerFont = scoreFont = largeFont;

        gridItemEliminateBg = ResourceLoader.loadTiledTexture("grid_item_eliminate_bg.png", 4, 1);
        // jewelRegion points at the grid eliminate background sheet, not at any jelly sheet.
        jewelRegion = gridItemEliminateBg;


        selectionBorder = ResourceLoader.loadTiledTexture("selection_border.png", 2, 1);
        // cursor is the selection border sheet, loaded with grid counts 2 and 1.
        cursor = selectionBorder;

        fireJewelAnimation = ResourceLoader.loadTiledTexture("fire_jewel_animation.png", 3, 3);//3*3=9
        explosionTexture = fireJewelAnimation;
        // The row and column sheets take mirrored grid counts, 1 and 4 against 4 and 1.
        // rowClearTexture and columnClearTexture alias each of them in turn.
        eliminateRowAnimation = ResourceLoader.loadTiledTexture("eliminate_row_animation.png", 1, 4);//1*4=4
        rowClearTexture = eliminateRowAnimation;
        eliminateColumnAnimation = ResourceLoader.loadTiledTexture("eliminate_column_animation.png", 4, 1);//4*1=4
        columnClearTexture = eliminateColumnAnimation;

        //字符串的文字
        levelComplete = ResourceLoader.loadTexture("level_complete.png");
        bestScore = ResourceLoader.loadTexture("best_score.png");
        // scorePanelRegion is the best-score label, while secondaryScorePanelRegion and
        // scoreLabelTexture below are both the your-score label.
        scorePanelRegion = bestScore;
        yourScore = ResourceLoader.loadTexture("your_score.png");
        secondaryScorePanelRegion = scoreLabelTexture = yourScore;

        starGray = ResourceLoader.loadTexture("star_gray.png");
        // starSlotRegion is the gray star and starRegion is the lit star.
        starSlotRegion = starGray;
        starLighting = ResourceLoader.loadTexture("star_lighting.png");
        starRegion = starLighting;
        nextButton = ResourceLoader.loadTexture("btn_next.png");
        // upperButtonRegion is btn_next, so the upper, middle, lower and bottom button aliases are
        // next, restart, menu and resume.
        upperButtonRegion = nextButton;
        // levelProgress has no alias. ProgressBar reads it directly when built, so this line must
        // run before any ProgressBar is constructed.
        levelProgress = ResourceLoader.loadTexture("level_progress.png");
        progressBackground = ResourceLoader.loadTexture("progress_bg.png");
        // timerBoard is the progress background image.
        timerBoard = progressBackground;
        gameOver = ResourceLoader.loadTexture("game_over.png");
        titleBannerTexture = gameOver;
        totalTime = ResourceLoader.loadTexture("total_time.png");
        titleTexture = totalTime;

        // comboAnimation, normalScore and normalScoreEffect share grid counts 3 and 5. Their
        // aliases, levelBadgeRegion, hintTextureRegion and hintShadowTextureRegion, are named
        // unlike their images, so check the file name before replacing art.
        comboAnimation = ResourceLoader.loadTiledTexture("combo_animation.png", 3, 5);
        levelBadgeRegion = comboAnimation;
        normalScore = ResourceLoader.loadTiledTexture("normal_score.png", 3, 5);
        hintTextureRegion = normalScore;
        normalScoreEffect = ResourceLoader.loadTiledTexture("normal_score_effect.png", 3, 5);
        hintShadowTextureRegion = normalScoreEffect;

        rewardExcellent = ResourceLoader.loadTexture("reward_excellent.png");
        // The reward images map to message aliases out of name order: excellent to
        // messageFiveRegion, perfect to messageRegion, and good to messageFourRegion.
        messageFiveRegion = rewardExcellent;
        rewardPerfect = ResourceLoader.loadTexture("reward_perfect.png");
        messageRegion = rewardPerfect;
        rewardGood = ResourceLoader.loadTexture("reward_good.png");
        messageFourRegion = rewardGood;
        timerAdder = ResourceLoader.loadTexture("timer_adder.png");
        // spinnerTextureRegion is the timer-adder image.
        spinnerTextureRegion = timerAdder;
        //NoMovableJewels
        noMovableJewels = ResourceLoader.loadTexture("no_movable_jewels.png");
        // overlayRegion is the no-moves image, not BaseScene's fade overlay.
        overlayRegion = noMovableJewels;
        //swapTips
        swapTips = ResourceLoader.loadTiledTexture("swap_tips.png", 2, 2);

        titleLevel = ResourceLoader.loadTexture("title_level.png");
        // digitBackground is the title-level image. swapTips above, with grid counts 2 and 2, and
        // addTimeBonus below get no alias.
        digitBackground = titleLevel;
        addTimeBonus= ResourceLoader.loadTexture("add_time_bonus.png");

    // The size 10 matches the loop bound below. Raising only the bound overruns the array, and
    // raising only the size leaves null slots.
    levelLabels = new org.andengine.opengl.c.c.b[10];
        for (int i = 0;i < 10;i++)
        {
        // Builds the names lv0.png to lv9.png, because String.valueOf(i) yields the bare decimal
        // digits; for example, i = 3 gives lv3.png.
        levelLabels[i] = ResourceLoader.loadTexture("lv" + String.valueOf(i) + ".png");
    }
    // Both aliases receive the array reference itself, not a copy.
    digitTextures = digits = levelLabels;

    }

}
