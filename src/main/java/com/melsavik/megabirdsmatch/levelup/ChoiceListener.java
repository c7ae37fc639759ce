/*
 * Receives the LevelUpDialog and a choice index: 0 upper, 1 middle, 2 lower.
 */
package com.melsavik.megabirdsmatch.levelup;

public interface ChoiceListener {
    void onChoice(LevelUpDialog levelUpDialog, int choice);
}
