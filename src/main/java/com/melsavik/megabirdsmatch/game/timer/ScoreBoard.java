/*
 * Counts a value down over time and shows it as both a gauge and formatted text. Subclasses supply
 * the maximum and the starting value, and initialize builds the text and gauge and fills them from
 * those values. tickTimer calls TimerTickHandler, which takes one from score through addScore and
 * passes the new value to listener. startTimer and resumeTimer hand tickTimer to a, and stopTimer
 * hands it to b.
 */
package com.melsavik.megabirdsmatch.game.timer;

import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.ProgressBar;
import com.melsavik.megabirdsmatch.scene.ValueListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.util.TimeFormat;

import org.andengine.c.e.e;
import org.andengine.c.f.b_2;

public abstract  class ScoreBoard extends e {
    
    /**
     * Holds getMaxScore(), not getInitialScore(); refreshDisplay uses it as the gauge maximum.
     */
    private int initialScore = 0;
    /**
     * Package-visible so TimerTickHandler can read it right after calling addScore.
     */
    int score = 0;
    private b_2 timerText;
    private ProgressBar gauge;
    /**
     * May be null; TimerTickHandler checks it before each call.
     */
    ValueListener listener;

    public ScoreBoard() {
        this(0, 0, ResourceManager.getInstance().textures.timerBoard, EngineHolder.vertexBufferObjectManager);
    }

    private ScoreBoard(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pEntityBufferObjectManager) {
        super(pX, pY, pTextureRegion, pEntityBufferObjectManager);
    }

    /**
     * The gauge and text must exist before refreshDisplay runs, and the maximum is read before the
     * score so the gauge gets its range first. A subclass calls it once the fields those read are
     * set.
     */
    protected void initialize() {
        createTimer();
        createGauge();
        initialScore = getMaxScore();
        score = getInitialScore();
        refreshDisplay();
    }

    private void createGauge() {
        gauge = new ProgressBar(107 + 18, 109, -1, -1, EngineHolder.vertexBufferObjectManager);
        b(gauge);
    }

    private void createTimer() {
        // The "04:59" text only lasts until refreshDisplay replaces it at the end of initialize.
        timerText = new b_2(455 - 107, 105, //
                ResourceManager.getInstance().textures.timerFont, //
                "04:59", EngineHolder.vertexBufferObjectManager);
        timerText.d(0.8f);
        b(timerText);
    }

    private void refreshDisplay() {
        gauge.setMax(initialScore);
        gauge.setProgress(score);
        timerText.a(TimeFormat.formatTime(score));
    }

    /**
     * @return the initialScore
     */
    public abstract int getInitialScore();

    /**
     * Updates progress and text but not the gauge maximum. There is no clamp, so score can go
     * below zero: 1 plus -1 gives 0, and a further -1 gives -1.
     */
    public synchronized void addScore(final int scoreToAdd) {
        score += scoreToAdd;
        gauge.setProgress(score);
        timerText.a(TimeFormat.formatTime(score));
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public abstract int getMaxScore();

    public int getScore() {
        return score;
    }

    /**
     * Built with 1.0f, true and a TimerTickHandler for this board; every tick lowers score by one
     * through addScore.
     */
    private final org.andengine.b.b.b.b tickTimer = new org.andengine.b.b.b.b(1.0f, true, new TimerTickHandler(this));


    public float getGaugeRight() {
        return C() + gauge.C() + gauge.getBarWidth();
    }

    public float getGaugeBottom() {
        return D() + gauge.D();
    }

    /**
     * Restores the starting value and redraws both the gauge range and the text, then calls
     * resumeTimer, so a reset board ticks again.
     */
    public void resetScore() {
        score = getInitialScore();
        refreshDisplay();
        resumeTimer();
    }

    public void startTimer() {
        a(tickTimer);
    }

    public void resumeTimer() {
        a(tickTimer);
    }
    
    public void stopTimer() {    
        tickTimer.a();
        b(tickTimer);
    }


}
