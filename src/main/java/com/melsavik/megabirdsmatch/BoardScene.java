/*
 * Builds a sideways-paged board of five 480-wide pages from the stored level list, with 20 tiles
 * per page and one page indicator per page, and moves it in response to touches. The two-argument
 * a(...) feeds each event to an Android VelocityTracker. While dragging, the board follows the
 * finger within 0 to -1920. When released, the horizontal velocity picks scrollNext,
 * scrollPrevious or a snap to the nearest multiple of 480, and each path updates pageIndex and the
 * indicators. BoardTile, TileAnimationListener and TimerCallback each hold this scene, reading
 * touchSlop and listener and calling createMoveAnimation and spawnBonus, so load() must run before
 * those are used.
 */
package com.melsavik.megabirdsmatch;

import android.view.KeyEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.melsavik.megabirdsmatch.entity.level.NumberDisplay;
import com.melsavik.megabirdsmatch.entity.level.PlayerStats;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.GameDatabase;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.BaseScene;
import com.melsavik.megabirdsmatch.scene.TransitionCallback;
import com.melsavik.megabirdsmatch.transition.SlideInSprite;

import java.util.List;

import org.andengine.b.b.b.b;
import org.andengine.c.c.c;

/**
 * This scene shows the tiles on pages that can be scrolled sideways.
 */
public class BoardScene extends BaseScene implements c {
    /** Positions at which a bonus may appear */
    private static final int[][] POSITIONS =
            new int[][]{{95,32},{187,23},{252, 33},
                                  {368, 30},{321, 49},
                        {96,79},{190,73},{285, 70},{382,63},
                                  {152,46},{243,50},
                         {118,54}};

    /**
     * One indicator per page; the activate methods give exactly one of them f(0) and the other
     * four f(1).
     */
    private org.andengine.c.e.a_2 indicator1;
    private org.andengine.c.e.a_2 indicator2;
    private org.andengine.c.e.a_2 indicator3;
    private org.andengine.c.e.a_2 indicator4;
    private org.andengine.c.e.a_2 indicator5;

    boolean sceneActive = false;

    private b timer;
    /**
     * Android's scaled touch slop in pixels, set in initGame; BoardTile compares finger travel
     * against 1.2 times this value.
     */
    int touchSlop;
    /**
     * Last x seen during a gesture, so each drag step adds only the movement since the previous
     * event.
     */
    private float lastTouchX;

    private int pageCount;
    /**
     * Ranges from 0 down to -(pageCount - 1); multiplied by 480 it gives the board's target value,
     * so with 5 pages it holds 0 to -4.
     */
    private int pageIndex = 0;
    private org.andengine.c.b.a_2 board;
    private List tileModels;
    /**
     * Obtained lazily on the first event of a gesture and recycled and nulled at its end, so each
     * gesture starts with a fresh tracker.
     */
    private VelocityTracker velocityTracker;

    /** Notified when a tile has been tapped. */
    PageListener listener;

    public BoardScene(org.andengine.d.a.b engine) {
        super(engine);
    }

    /**
     * Chains two 0.10 steps, 1.0 to 1.2 and then 1.2 back to 1.0, under a listener that carries
     * index; BoardTile passes its stats score as index, and that score reaches
     * PageListener.onPageSelected.
     */
    org.andengine.c.a.h createMoveAnimation(int index) {
        TileAnimationListener animationListener = new TileAnimationListener(this, index);
        org.andengine.c.a.h[] mods = new org.andengine.c.a.h[] {new org.andengine.c.a.s(0.10F, 1.0F, 1.2F), new org.andengine.c.a.s(0.10F, 1.2F, 1.0F)};

        return new org.andengine.c.a.t(animationListener, mods);
    }

    /**
     * Maps pageIndex 0, -1, -2, -3 and -4 to indicators one to five (case -0 is simply 0); any
     * other value leaves the indicators as they are.
     */
    private void showIndicatorState(int page) {
        switch (page) {
            case -0:
                activateFirstIndicator();
                break;
            case -1:
                activateSecondIndicator();
                break;
            case -2:
                activateThirdIndicator();
                break;
            case -3:
                activateFourthIndicator();
                break;
            case -4:
                activateFifthIndicator();
                break;
        }
    }

    private void buildBoard() {
        // The board spans all pages side by side, 480 per page, so 5 pages give a width of 2400.
        board = new org.andengine.c.b.a_2(0.0F, 0.0F, 480.0F * (float) pageCount, 800.0F,
                EngineHolder.vertexBufferObjectManager);
        board.a(org.andengine.e.d.a.i);
        int tileIndex = 0;

        for (int pageIncrement = 0; pageIncrement < pageCount; pageIncrement++) {
            for (int tileRow = 0; tileRow < 5; tileRow++) {
                for (int tileColumn = 0; tileColumn < 4; tileColumn++) {
                    // Each page holds a 4 by 5 grid with a 115 by 118 pitch; for example page 1,
                    // row 2, column 3 lands at x = 10 + 480 + 345 = 835 and y = 100 + 236 = 336.
                    float tileX = 10F + (480F * (float) pageIncrement) + (115F * (float) tileColumn);
                    float tileY = 100F + (118F * (float) tileRow);
                    NumberDisplay tile;
                    // Once the level list runs out, the rest of the grid is filled with plain
                    // NumberDisplay tiles whose score is just their position index.
                    if (tileIndex > tileModels.size() - 1) {
                        //tile without a model, not registered for touches
                        PlayerStats stats = new PlayerStats();
                        stats.setScore(tileIndex);
                        tile = new NumberDisplay(stats, tileX, tileY, 90F, 90F);
                        tile.build();
                    } else {
                        tile = new BoardTile(this, (PlayerStats) tileModels.get(tileIndex), tileX, tileY, 90F, 90F);
                        a((org.andengine.c.c.d) tile);
                        ((BoardTile) tile).build();
                    }
                    board.b(tile);
                    tileIndex++;
                    // Stops at 100 tiles, which is exactly 5 pages of 20, and runs the same
                    // closing calls as the loop's normal end before returning.
                    if (tileIndex >= 100) {
                        b(board);
                        b(true);
                        a(this);
                        return;
                    }
                }
            }
        }

        b(board);
        b(true);
        a(this);
    }

    private void initGame() {
        // Must run before buildBoard, because BoardTile reads touchSlop while it handles touches.
        touchSlop = ViewConfiguration.get(EngineHolder.activity).getScaledTouchSlop();
        // Set before buildBoard, which uses pageCount for both the board width and the loop bound.
        pageCount = 5; //set to 5 pages
        tileModels = GameDatabase.getInstance(EngineHolder.activity).getAllLevels();
        buildBoard();
    }

    private void createIndicators() {
        indicator1 = new org.andengine.c.e.a_2(0.0F, 0.0F, ResourceManager.getInstance().textures.pageIndicator1, EngineHolder.vertexBufferObjectManager);
        indicator2 = new org.andengine.c.e.a_2(0.0F, 0.0F, ResourceManager.getInstance().textures.pageIndicator2, EngineHolder.vertexBufferObjectManager);
        indicator3 = new org.andengine.c.e.a_2(0.0F, 0.0F, ResourceManager.getInstance().textures.pageIndicator3, EngineHolder.vertexBufferObjectManager);
        indicator4 = new org.andengine.c.e.a_2(0.0F, 0.0F, ResourceManager.getInstance().textures.pageIndicator4, EngineHolder.vertexBufferObjectManager);
        indicator5 = new org.andengine.c.e.a_2(0.0F, 0.0F, ResourceManager.getInstance().textures.pageIndicator5, EngineHolder.vertexBufferObjectManager);

        b(indicator1);
        b(indicator2);
        b(indicator3);
        b(indicator4);
        b(indicator5);

        //arrange indicators
        indicator5.a_(306F, 695F);
        indicator4.a_(267F, 695F);
        indicator3.a_(230F, 695F);
        indicator2.a_(192F, 695F);
        indicator1.a_(153F, 695F);

        activateFirstIndicator();
    }

    /**
     * Spawn bonus on random position
     */
    final void spawnBonus() {
        // POSITIONS has 12 pairs, so index falls between 0 and 11; TimerCallback calls this only
        // while isAnimating() is false.
        int index = org.andengine.e.g.a.a(0, POSITIONS.length - 1);
        SlideInSprite sprite = new SlideInSprite(0,0,
                ResourceManager.getInstance().textures.bonus,
                EngineHolder.vertexBufferObjectManager);

        // Subtracts half of V() and W() from the chosen pair before placing the sprite.
        sprite.a_(POSITIONS[index][0] - (sprite.V()/2), POSITIONS[index][1] - (sprite.W()/2));

        //slide in sprite
        sprite.playSlideIn(this, null);
    }

    private void activateFirstIndicator() {
        indicator1.f(0);
        indicator2.f(1);
        indicator3.f(1);
        indicator4.f(1);
        indicator5.f(1);
    }

    private void activateSecondIndicator() {
        indicator1.f(1);
        indicator2.f(0);
        indicator3.f(1);
        indicator4.f(1);
        indicator5.f(1);
    }

    private void activateThirdIndicator() {
        indicator1.f(1);
        indicator2.f(1);
        indicator3.f(0);
        indicator4.f(1);
        indicator5.f(1);
    }

    private void activateFourthIndicator() {
        indicator1.f(1);
        indicator2.f(1);
        indicator3.f(1);
        indicator4.f(0);
        indicator5.f(1);
    }

    private void activateFifthIndicator() {
        indicator1.f(1);
        indicator2.f(1);
        indicator3.f(1);
        indicator4.f(1);
        indicator5.f(0);
    }

    /**
     * Creates a timer that periodically spawns a bonus
     */
    private void startTimer() {
        // Built with 1.0 and true, and TimerCallback as its callback; called from fadeOut, while
        // fadeIn hands the same timer to b(...).
        timer = new b(1.0F, true, new TimerCallback(this));
        a(timer);
    }

    /**
     * Scroll to the next panel.
     */
    private void scrollNext() {
        // Moves pageIndex one step toward 0; once it is already 0 it stays there. For example, -2
        // becomes -1 and the target becomes -480.
        if (pageIndex < 0) {
            pageIndex++;
        } else {
            pageIndex = 0;
        }
        board.a(new org.andengine.c.a.k(0.5F, board.C(), 480F * (float) pageIndex, 0.0F, 0.0F));
        showIndicatorState(pageIndex);
    }

    /**
     * Scroll to the previous panel.
     */
    private void scrollPrevious() {
        // Moves pageIndex one step toward -(pageCount - 1), which is -4 for 5 pages, and holds it
        // there; from -4 it stays at -4 with a target of -1920.
        if (pageIndex > -(pageCount - 1)) {
            pageIndex--;
        } else {
            pageIndex = -(pageCount - 1);
        }

        board.a(new org.andengine.c.a.k(0.5F, board.C(), 480F * (float) pageIndex, 0.0F, 0.0F));
        showIndicatorState(pageIndex);
    }

    public void showBackground() {
        a(new org.andengine.c.c.a.b(
                new org.andengine.c.e.e(0.0F, 0.0F, ResourceManager.getInstance().textures.boardBackground, EngineHolder.vertexBufferObjectManager)));
    }

    public void releaseResources() {
    }

    @Override
    public void fadeIn(TransitionCallback transitionCallback) {
        super.fadeIn(transitionCallback);
        // sceneActive is true between fadeIn and fadeOut.
        sceneActive = true;
        b(timer);
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isAnimating()) {
            // Any key code leads back to the menu unless an animation is running; the event is
            // passed to the base class either way.
            EngineHolder.activity.backToMenuFromBoard();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean a(org.andengine.c.c.e scene, org.andengine.input.a.a_2 touch) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();

        // VelocityTracker.addMovement takes an Android MotionEvent, so every event in the gesture
        // counts toward the velocity read at its end.
        velocityTracker.addMovement(touch.i());

        float x = touch.b();

        if (touch.f()) {
            lastTouchX = x;
        } else if (touch.h()) {
            // The new value is the finger movement since the last event added to C(); for example
            // lastTouchX 300, x 250 and C() -480 give -530.
            float boardX = x - lastTouchX + board.C();

            // Clamps to the board's range: 0 for the first page and -(5 - 1) * 480 = -1920 for the
            // last.
            if (boardX >= 0)
                boardX = 0;
            else if (boardX <= -((float) pageCount - 1) * 480F)
                boardX = -((float) pageCount - 1) * 480F;

            board.b(boardX);

            lastTouchX = x;
        } else if (!touch.g()) {
        } else {
            VelocityTracker tracker = velocityTracker;
            // Units of 1000 give pixels per second, so the 600 thresholds below are in pixels per
            // second.
            tracker.computeCurrentVelocity(1000);
            int xVelocity = (int) tracker.getXVelocity();

            // A positive flick faster than 600 moves pageIndex toward 0 through scrollNext, and a
            // negative one moves it toward the last page.
            if (xVelocity > 600) {
                scrollNext();
            } else if (xVelocity < -600) {
                scrollPrevious();
            } else {
                float fx = board.C();
                // Slow releases snap to the nearest page; for example fx = -700 gives -700 / 480 =
                // -1.46, which rounds to -1, so the target is -480 and pageIndex becomes -1.
                int xVal = (int) Math.rint(fx / 480F);
                board.a(new org.andengine.c.a.k(0.5F, fx, (float) xVal * 480F, 0.0F, 0.0F));
                pageIndex = xVal;
                showIndicatorState(pageIndex);
            }
            // The tracker is recycled only on this branch, which ends the gesture.
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        // Returns true for every event, whichever branch ran.
        return true;
    }

    /**
     * Order matters: initGame sets pageCount and builds the board, and the indicators it sets up
     * are then initialised to page one.
     */
    public void load() {
        showBackground();
        //build the board
        initGame();
        //create indicators
        createIndicators();
    }

    @Override
    public void fadeOut(TransitionCallback transitionCallback) {
        super.fadeOut(transitionCallback);
        sceneActive = false;
        // Each fadeOut creates a new timer through startTimer and replaces the one held in timer.
        startTimer();
    }
}
