/*
 * A mutable holder for an active flag, level, lives, score and stars, with no checks on the values
 * set. A new instance starts active, with every number at zero.
 */
package com.melsavik.megabirdsmatch.entity.level;

public class PlayerStats {

    /**
     * Starts true, so NumberDisplay draws only its active background until setActive(false) is
     * called.
     */
    private boolean active = true;
    private int level;
    private int lives;
    private int score;
    private int stars;

    public PlayerStats() {
    }

    public int getScore() {
        return score;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getLives() {
        return lives;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStars() {
        return stars;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public boolean isActive() {
        return active;
    }

}
