/*
 * Draws one tile from a PlayerStats: a background from a two-frame texture, the decimal digits of
 * the stats' score, and an icon picked by star count. The constructor only stores the stats, and
 * build() then creates the children. Inactive stats pass 0 to the background's f and get digits
 * and an icon; active stats pass 1 and get only the background.
 */
package com.melsavik.megabirdsmatch.entity.level;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import org.andengine.c.b.a_2;
import org.andengine.c.e.e;

public class NumberDisplay extends a_2 {

    private org.andengine.c.e.a_2 background;
    private e digitSprite;
    protected boolean flagged;
    protected float margin;
    private final PlayerStats stats;
    private e stageIcon;

    public NumberDisplay(PlayerStats stats, float x, float y, float width, float height) {
        super(x, y, width, height, EngineHolder.vertexBufferObjectManager);
        a(org.andengine.e.d.a.i);
        this.stats = stats;
    }

    /**
     * Each character becomes a sprite using the digit texture at that digit's index. A multi-digit
     * number starts at x 30 and a single digit at x 40, and each later digit sits 18 further
     * right. For 27, '2' sits at 30 and '7' at 48; for 5, '5' sits at 40. A negative value yields
     * a '-' character, which Integer.valueOf rejects with NumberFormatException.
     */
    private void showDigits(int value) {
        if (!stats.isActive()) {
            char[] digits = String.valueOf(value).toCharArray();
            for (int index = 0; index < digits.length; index++) {
                if (digits.length > 1) {
                    digitSprite = new e(30 + index * 18, -8, ResourceManager.getInstance().textures.digitTextures[Integer.valueOf(String.valueOf(digits[index]))], aa());
                } else {
                    digitSprite = new e(40 + index * 18, -8, ResourceManager.getInstance().textures.digitTextures[Integer.valueOf(String.valueOf(digits[index]))], aa());
                }
                b(digitSprite);
            }
        }
    }

    private void addBackground() {
        background = new org.andengine.c.e.a_2(0, 0, ResourceManager.getInstance().textures.numberBackgroundTexture, aa());
        background.a_(1, 0);
        b(background);
        if (!stats.isActive()) {
            background.f(0);
        } else {
            background.f(1);
        }
    }

    private void addStageIcon() {
        if (!stats.isActive()) {
            // Only 1, 2 or 3 stars give an icon; any other count, 0 included, returns with no icon
            // created.
            if (stats.getStars() == 1) {
                stageIcon = new e(0, 0, ResourceManager.getInstance().textures.stageIcon1Texture, aa());
            } else if (stats.getStars() == 2) {
                stageIcon = new e(0, 0, ResourceManager.getInstance().textures.stageIcon2Texture, aa());
            } else if (stats.getStars() == 3) {
                stageIcon = new e(0, 0, ResourceManager.getInstance().textures.stageIcon3Texture, aa());
            } else {
                return;
            }
            stageIcon.a_(8, 62);
            b(stageIcon);
        }
    }

    /**
     * Each helper makes new entities on every call and keeps only the latest one in its field.
     */
    public void build() {
        addBackground();
        showDigits(getLevel());
        addStageIcon();
    }

    /**
     * Returns the stats' score, which is the number that showDigits draws.
     */
    public int getLevel() {
        return stats.getScore();
    }

    public PlayerStats getStats() {
        return stats;
    }
}
