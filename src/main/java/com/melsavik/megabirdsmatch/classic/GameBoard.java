/*
 * Runs an eight-row, seven-column tile-matching board as a state machine that tick advances once
 * per call. A touch records one cell, and a touch on an orthogonal neighbour starts a swap; the
 * swap animates over six ticks and is kept if it forms a line of three, otherwise it is animated
 * back. CHECK_ELIMINATE scans idle tiles for row and column runs, and JEWEL_ELIMINATING applies
 * each grouped tile's effect by its stage. PLAYING_ANIMATION waits for marked tiles to clear, and
 * JEWEL_FALLING lifts removed tiles to the column tops, replaces them and waits for motion to stop
 * before scanning again. The grid map keyed by cellKey(row, col), the selected and previous cells,
 * animOffset, reverting and settling carry over between ticks, so each step relies on the previous
 * one having left them set. Subclasses supply the effect sprites and optional special tiles.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.animation.SpinningSprite;
import com.melsavik.megabirdsmatch.tile.SelectionCursor;
import com.melsavik.megabirdsmatch.tile.Tile;
import com.melsavik.megabirdsmatch.tile.UniqueList;
import com.melsavik.megabirdsmatch.transition.TransitionSprite;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.PressListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.andengine.c.b.a_2;

/**
 * Base scene for the jewel grid: handles swapping, matching, elimination and refilling.
 */
public abstract class GameBoard extends BasePlayField {
    /** The match groups found in the current scan. */
    private final List chains = new ArrayList();

    /** The effect sprites, keyed by cell. */
    protected HashMap tileEffects = new HashMap();

    /** The m selected col. */
    private int selectedCol;


    /** The m selected row. */
    private int selectedRow;

    /** The previously selected column, -2 if none. */
    private int previousCol = -2;

    /** The previously selected row, -2 if none. */
    private int previousRow = -2;

    /**
     * One listener instance is given to every effect sprite in attachEffects, so all their
     * spin-finished events arrive through the same forwarder bound to this board.
     */
    private final SpinFinishedListener modifierListener = new SpinFinishedForwarder(this);

    /**
     * Handed to fadeOutThen whenever tick finds the state GAME_STALEMATE.
     */
    private final PressListener callback = new NoOpListener(this);

    /**
     * Set by pause and cleared by restartTimer. While true, tick does nothing and touches are
     * ignored, which freezes the whole state machine and not only input. Because applyEliminations
     * calls restartTimer, any elimination pass also unlocks it.
     */
    private boolean inputLocked = false;

    /**
     * True while a swap that formed no line is being animated back. resolveSwap sets it, and the
     * animateSwap methods clear it once both tiles are home. checkMatches does nothing while it is
     * set.
     */
    private boolean reverting = false;

    /**
     * How far the two swapping tiles have moved in the current leg, counted in steps of 11 from 0
     * to 66. Six steps of 11 make one 66-unit cell, and the value is reset to 0 when each leg
     * ends.
     */
    private float animOffset = 0.0f;

    /**
     * Counts tiles handed out by obtainJewel since the last createBoard, which sets it back to 0.
     */
    protected int newJewelCount = 0;

    /** Whether the eliminated jewels still have to be replaced in the current falling phase. */
    private boolean settling = true;

    /**
     * Number of elimination passes since the player's last swap. applyEliminations caps it at 12,
     * and resetCombo sets it to 0 when an adjacent cell is touched. It is passed to showGemEffect
     * and, once above 1, to showLevelBanner.
     */
    private int comboLevel;

    /**
     * Appends every tile of right to left in order and returns left itself, so callers can keep
     * reassigning the same list; right is only read. Whether a tile already in left is stored
     * again is decided by UniqueList.add.
     */
    private synchronized UniqueList mergeChains(UniqueList left, UniqueList right) {
        int size = right.size();
        for (int i = 0; i < size; i++) {
            left.add((Tile) right.get(i));
        }
        return left;
    }

    /**
     * Builds a ReleaseItemTask for this board and the sprite and passes it to
     * EngineHolder.activity; nothing else happens here.
     */
    synchronized void runEffect(final JewelSprite sprite) {
        EngineHolder.activity.a(new ReleaseItemTask(this, sprite));
    }

    /**
     * A null map is ignored. Each value is cast to JewelSprite, attached to overlay and given the
     * shared modifierListener, so overlay must already exist; initScene creates it first.
     */
    void attachEffects(HashMap transformers) {
        if (transformers != null) {
            Collection values = transformers.values();
            Iterator iterator = values.iterator();
            while (iterator.hasNext()) {
                JewelSprite tempSprite = (JewelSprite) iterator.next();
                this.overlay.b(tempSprite);
                tempSprite.setSpinFinishedListener(this.modifierListener);
            }
        }
    }

    /**
     * Runs only after a swap has been committed to the grid and formed no line, so the selected
     * key now holds the tile that was at the previous cell, and the reverse. When the pair is one
     * stage-2 tile and one stage-0 tile, the swap stays and every stage-0 tile of the stage-0
     * tile's kind is collected around the stage-2 tile. Example: selected holds stage 2 and
     * previous holds stage 0 of kind 4, giving collectSameType(4, selected tile).
     */
    private synchronized void resolveSwap() {
        if (((Tile) this.grid.get(cellKey(this.selectedRow, this.selectedCol))).getStage() == 2 && ((Tile) this.grid.get(cellKey(this.previousRow, this.previousCol))).getStage() == 0) {
            collectSameType(((Tile) this.grid.get(cellKey(this.previousRow, this.previousCol))).getKind(), (Tile) this.grid.get(cellKey(this.selectedRow, this.selectedCol)));
            // tick has no case for this state, so the tick loop takes no action while it holds.
            setState(GameState.GAME_PLAY_MOVE_ELIMINATE_LIGHTING);
            this.previousCol = -2;
            this.previousRow = -2;
            this.reverting = false;
            return;
        } else if (((Tile) this.grid.get(cellKey(this.previousRow, this.previousCol))).getStage() == 2 && ((Tile) this.grid.get(cellKey(this.selectedRow, this.selectedCol))).getStage() == 0) {
            collectSameType(((Tile) this.grid.get(cellKey(this.selectedRow, this.selectedCol))).getKind(), (Tile) this.grid.get(cellKey(this.previousRow, this.previousCol)));
            setState(GameState.GAME_PLAY_MOVE_ELIMINATE_LIGHTING);
            this.previousCol = -2;
            this.previousRow = -2;
            this.reverting = false;
            return;
        }
        // Neither pairing qualified, so previousRow and previousCol are kept: the swap-back in the
        // animateSwap methods still needs both cells.
        playNoMatchSound();
        this.reverting = true;
    }

    /**
     * Polled by tick in PLAYING_ANIMATION. It returns while any tile still carries slot 2, the
     * mark that findMatchGroup and eliminateJewel put on tiles picked for removal, and switches to
     * JEWEL_FALLING on the first tick where none does.
     */
    private synchronized void checkFallComplete() {
        for (int rowCount = 0; rowCount < 8; rowCount++) {
            for (int colCount = 0; colCount < 7; colCount++) {
                if (this.grid.get(cellKey(rowCount, colCount)) != null && ((Tile) this.grid.get(cellKey(rowCount, colCount))).getSlot() == 2) {
                    return;
                }
            }
        }
        setState(GameState.JEWEL_FALLING);
    }

    /**
     * Called as a new swap starts, so combo counting in applyEliminations begins again at 1 for
     * the first pass of each move.
     */
    private void resetCombo() {
        this.comboLevel = 0;
    }

    /**
     * Creates the layer field, which later holds the cursor, the lightning bars and the explosion
     * and line-clear animations; initCursor attaches to it, so this must run first.
     */
    private void initBoardLayer() {
        this.layer = new a_2(0.0f, 0.0f, V(), W(), EngineHolder.vertexBufferObjectManager);
        this.layer.a(org.andengine.e.d.a.i);
        b(this.layer);
    }

    /**
     * Sets the overlay field, which holds the effect sprites; the effectLayer field is set by
     * initFrontLayer instead.
     */
    private void initEffectLayer() {
        this.overlay = new a_2(0.0f, 0.0f, V(), W(), EngineHolder.vertexBufferObjectManager);
        this.overlay.a(org.andengine.e.d.a.i);
        b(this.overlay);
    }

    /**
     * Sets effectLayer, which receives every grid tile in detachJewels and each replacement tile
     * in applyGravity.
     */
    private void initFrontLayer() {
        this.effectLayer = new a_2(0.0f, 0.0f, V(), W(), EngineHolder.vertexBufferObjectManager);
        this.effectLayer.a(org.andengine.e.d.a.i);
        this.effectLayer.a(false);
        b(this.effectLayer);
    }

    /**
     * The cursor starts at cell (0, 0) and is attached to layer; the touch handler later moves it
     * with setGridPosition.
     */
    private void initCursor() {
        this.selectionCursor = new SelectionCursor(0, 0);
        this.selectionCursor.a(false);
        this.selectionCursor.a(500L);
        this.layer.b(this.selectionCursor);
    }

    /**
     * Called right after swapSelected, so the selected and previous keys hold the two exchanged
     * tiles. Returns true if either tile lies in a horizontal or vertical run of three, and stops
     * checking at the first true.
     */
    private synchronized boolean hasMatch() {
        boolean bResult = hasHorizontalRun((Tile) this.grid.get(cellKey(this.selectedRow, this.selectedCol)));
        if (!bResult) {
            if (hasHorizontalRun((Tile) this.grid.get(cellKey(this.previousRow, this.previousCol))) || hasVerticalRun((Tile) this.grid.get(cellKey(this.selectedRow, this.selectedCol))) || hasVerticalRun((Tile) this.grid.get(cellKey(this.previousRow, this.previousCol)))) {
                bResult = true;
            } else {
                bResult = false;
            }
        }
        return bResult;
    }

    /**
     * True only for orthogonal neighbours: rows one apart in the same column, or columns one apart
     * in the same row. Previous (3, 2) with selected (3, 3) gives true, while (3, 2) with (4, 3)
     * gives false. With previous at -2, no cell in rows 0 to 7 or columns 0 to 6 is one away, so
     * the first touch after a reset never counts.
     */
    private synchronized boolean isAdjacent() {
        boolean bResult = true;
        if (Math.abs(this.selectedRow - this.previousRow) != 1 || this.selectedCol != this.previousCol) {
            if (Math.abs(this.selectedCol - this.previousCol) != 1) {
                return false;
            }
            else if (this.selectedRow != this.previousRow) {
                return false;
            }
        }
        return bResult;
    }

    /**
     * Runs once per tick in MOVE_DOWN and keys its three phases on reverting and animOffset. Going
     * forward, six ticks each add 11 and shift the values read from the selected and previous
     * tiles by 11 in opposite directions. On the seventh tick swapSelected commits the exchange: a
     * line sends the board to CHECK_ELIMINATE, and no line goes to resolveSwap. Going back, the
     * keys now point at the other tiles, so the same shifts carry each tile home, and a final
     * swapSelected undoes the exchange.
     */
    private synchronized void animateSwapDown() {
        String key_selected = cellKey(this.selectedRow, this.selectedCol);
        String key_previous = cellKey(this.previousRow, this.previousCol);

        float x;
        float y;
        float yB;

        if (!this.reverting) {
            // Trace: animOffset values 0, 11, ..., 55 each pass this test and reach 66 after the
            // sixth move, so the seventh tick falls through and commits the swap.
            if (this.animOffset < 66.0f) {
                this.animOffset += 11.0f;
                y = ((Tile) this.grid.get(key_selected)).C();
                x = ((Tile) this.grid.get(key_selected)).D();
                yB = ((Tile) this.grid.get(key_previous)).D();
                ((Tile) this.grid.get(key_selected)).a_(y, x - 11.0f);
                ((Tile) this.grid.get(key_previous)).a_(y, yB + 11.0f);
                return;
            }
            // Only the two map entries are exchanged, after all six shifts have run.
            swapSelected();
            if(hasMatch()) {
                setState(GameState.CHECK_ELIMINATE);
                // Clearing previous makes the next touch start a fresh selection instead of
                // pairing with this cell.
                this.previousCol = -2;
                this.previousRow = -2;
            }else {
                resolveSwap();
            }
            // Reset so that a swap-back, if resolveSwap chose one, also takes six steps starting
            // from 0.
            this.animOffset = 0.0f;
            return;
        } else if (this.animOffset >= 66.0f) {
            swapSelected();

            this.animOffset = 0.0f;
            this.reverting = false;
            this.previousCol = -2;
            this.previousRow = -2;
            // The board is rescanned even though the pair formed no line; checkMatches runs now
            // because reverting was cleared above.
            setState(GameState.CHECK_ELIMINATE);
            return;
        } else {
            // Swap-back step: the entries are still exchanged, so applying the forward shifts
            // moves each tile back toward its own cell.
            this.animOffset += 11.0f;
            y = ((Tile) this.grid.get(key_selected)).C();
        }
        x = ((Tile) this.grid.get(key_selected)).D();
        yB = ((Tile) this.grid.get(key_previous)).D();

        ((Tile) this.grid.get(key_selected)).a_(y, x - 11.0f);
        ((Tile) this.grid.get(key_previous)).a_(y, yB + 11.0f);
    }

    /**
     * Same three-phase scheme as animateSwapDown, for MOVE_LEFT. Each step adds 11 to the first
     * value read from the selected tile and subtracts 11 from the previous tile's first value,
     * leaving the second values unchanged.
     */
    private synchronized void animateSwapLeft() {
        String key_selected = cellKey(this.selectedRow, this.selectedCol);
        String key_previous = cellKey(this.previousRow, this.previousCol);

        float x;
        float y;
        float xB;

        if (!this.reverting) {
            // Six steps of 11 bring animOffset to 66 before the swap is committed.
            if (this.animOffset < 66.0f) {
                this.animOffset += 11.0f;
                y = ((Tile) this.grid.get(key_selected)).D();
                x = ((Tile) this.grid.get(key_selected)).C();
                xB = ((Tile) this.grid.get(key_previous)).C();
                ((Tile) this.grid.get(key_selected)).a_(x + 11.0f, y);
                ((Tile) this.grid.get(key_previous)).a_(xB - 11.0f, y);
                return;
            }
            swapSelected();
            if(hasMatch()) {
                setState(GameState.CHECK_ELIMINATE);
                this.previousCol = -2;
                this.previousRow = -2;
            }else {
                resolveSwap();
            }
            this.animOffset = 0.0f;
            return;
        } else if (this.animOffset >= 66.0f) {
            swapSelected();
            this.animOffset = 0.0f;
            this.reverting = false;
            this.previousCol = -2;
            this.previousRow = -2;
            setState(GameState.CHECK_ELIMINATE);
            return;
        } else {
            this.animOffset += 11.0f;
            y = ((Tile) this.grid.get(key_selected)).D();
        }
        x = ((Tile) this.grid.get(key_selected)).C();
        xB = ((Tile) this.grid.get(key_previous)).C();

        ((Tile) this.grid.get(key_selected)).a_(x + 11.0f, y);
        ((Tile) this.grid.get(key_previous)).a_(xB - 11.0f, y);
    }



    /**
     * MOVE_RIGHT mirror of animateSwapLeft: each step subtracts 11 from the selected tile's first
     * value and adds 11 to the previous tile's.
     */
    private synchronized void animateSwapRight() {
        String key_selected = cellKey(this.selectedRow, this.selectedCol);
        String key_previous = cellKey(this.previousRow, this.previousCol);

        float x;
        float y;
        float xB;

        if (!this.reverting) {
            if (this.animOffset < 66.0f) {
                this.animOffset += 11.0f;
                y = ((Tile) this.grid.get(key_selected)).D();
                x = ((Tile) this.grid.get(key_selected)).C();
                xB = ((Tile) this.grid.get(key_previous)).C();
                ((Tile) this.grid.get(key_selected)).a_(x - 11.0f, y);
                ((Tile) this.grid.get(key_previous)).a_(xB + 11.0f, y);
                return;
            }
            swapSelected();
            
            // A line through either swapped tile keeps the swap; otherwise resolveSwap chooses
            // between the stage-2 clear and a swap-back.
            if(hasMatch()) {
                setState(GameState.CHECK_ELIMINATE);
                this.previousCol = -2;
                this.previousRow = -2;
            }else {
                resolveSwap();
            }
            this.animOffset = 0.0f;
            return;
        } else if (this.animOffset >= 66.0f) {
            swapSelected();
            this.animOffset = 0.0f;
            this.reverting = false;
            this.previousCol = -2;
            this.previousRow = -2;
            setState(GameState.CHECK_ELIMINATE);
            return;
        } else {
            this.animOffset += 11.0f;
            y = ((Tile) this.grid.get(key_selected)).D();
        }
        x = ((Tile) this.grid.get(key_selected)).C();
        xB = ((Tile) this.grid.get(key_previous)).C();

        ((Tile) this.grid.get(key_selected)).a_(x - 11.0f, y);
        ((Tile) this.grid.get(key_previous)).a_(xB + 11.0f, y);
    }

    /**
     * MOVE_UP counterpart of animateSwapDown with the signs reversed: each step adds 11 to the
     * selected tile's second value and subtracts 11 from the previous tile's.
     */
    private synchronized void animateSwapUp() {
        String key_selected = cellKey(this.selectedRow, this.selectedCol);
        String key_previous = cellKey(this.previousRow, this.previousCol);

        float x;
        float y;
        float yB;

        if (!this.reverting) {
            if (this.animOffset < 66.0f) {
                this.animOffset += 11.0f;
                y = ((Tile) this.grid.get(key_selected)).C();
                x = ((Tile) this.grid.get(key_selected)).D();
                yB = ((Tile) this.grid.get(key_previous)).D();
                ((Tile) this.grid.get(key_selected)).a_(y, x + 11.0f);
                ((Tile) this.grid.get(key_previous)).a_(y, yB - 11.0f);
                return;
            }
            swapSelected();
            if(hasMatch()) {
                setState(GameState.CHECK_ELIMINATE);
                this.previousCol = -2;
                this.previousRow = -2;
            }else {
                resolveSwap();
            }
            this.animOffset = 0.0f;
            return;
        } else if (this.animOffset >= 66.0f) {
            swapSelected();
            this.animOffset = 0.0f;
            this.reverting = false;
            this.previousCol = -2;
            this.previousRow = -2;
            setState(GameState.CHECK_ELIMINATE);
            return;
        } else {
            // Swap-back step; since the map entries were exchanged, repeating the forward shifts
            // returns both tiles.
            this.animOffset += 11.0f;
            y = ((Tile) this.grid.get(key_selected)).C();
        }
        x = ((Tile) this.grid.get(key_selected)).D();
        yB = ((Tile) this.grid.get(key_previous)).D();

        ((Tile) this.grid.get(key_selected)).a_(y, x + 11.0f);
        ((Tile) this.grid.get(key_previous)).a_(y, yB - 11.0f);
    }

    /**
     * Play no match sound.
     */
    private void playNoMatchSound() {
        SoundManager.getInstance().play(ResourceManager.getInstance().audio.noMatchSound);
    }

    /**
     * Update move state.
     */
    private synchronized void updateMoveState() {
        // MOVE_UP is only the starting value, since isAdjacent has already ensured that one of the
        // four cases matches. The direction is where the selected cell lies as seen from the
        // previous one: previous (3, 4) with selected (3, 3) gives MOVE_LEFT.
        GameState state = GameState.MOVE_UP;

        if (this.previousRow == this.selectedRow && this.previousCol > this.selectedCol) {
            state = GameState.MOVE_LEFT;
        } else if (this.previousRow == this.selectedRow && this.previousCol < this.selectedCol) {
            state = GameState.MOVE_RIGHT;
        } else if (this.previousRow > this.selectedRow && this.previousCol == this.selectedCol) {
            state = GameState.MOVE_UP;
        } else if (this.previousRow < this.selectedRow && this.previousCol == this.selectedCol) {
            state = GameState.MOVE_DOWN;
        }
        setState(state);
    }

    /**
     * Runs once per elimination pass. restartTimer also clears inputLocked, comboLevel rises by
     * one up to 12 (a thirteenth pass still shows 12), and a banner appears from the second pass
     * on. Every tile of every group goes through processJewel, with one eliminate sound and one
     * showMessage per group, sized by the group's tile count.
     */
    private synchronized void applyEliminations() {
        int i;
        int j;
        UniqueList chainlist;
        restartTimer();
        this.comboLevel++;
        if (this.comboLevel > 12) {
            this.comboLevel = 12;
        }
        // Example: the first cascade after a swap gives comboLevel 2, so the banner shows 2; the
        // swap's own pass shows none.
        if (this.comboLevel > 1) {
            showLevelBanner(this.comboLevel);
        }
        i = 0;
        while (i < this.chains.size()) {
            chainlist = (UniqueList) this.chains.get(i);
            for (j = 0; j < chainlist.size(); j++) {
                processJewel((Tile) chainlist.get(j));
            }
            SoundManager.getInstance().play(ResourceManager.getInstance().audio.eliminateSound);
            showMessage(chainlist.size());
            i++;
        }
        // The following ticks poll checkFallComplete until no tile carries slot 2.
        setState(GameState.PLAYING_ANIMATION);
    }

    /**
     * A falling step split on settling. On the first tick, every slot-3 tile is lifted to the top
     * of its column and replaced by a new tile placed above the board, and every tile is sent to
     * its final row. Later ticks only wait for all tiles to stop, then rescan.
     */
    private void applyGravity() {
        int row;
        int col;
        Tile tempJewel;
        int mRowCount;
        int row_scan;
        String key;
        Tile obj;
        if (this.settling) {
            for (row = 0; row < 8; row++) {
                for (col = 0; col < 7; col++) {
                    // Lifting: the slot-3 tile is swapped upward past tiles without slot 3 and
                    // stops below another slot-3 tile. Example: slot-3 tiles at rows 3 and 5 end
                    // at rows 0 and 1, and the other tiles keep their order below. The tile above
                    // is read without a null check, so every cell above must hold a tile.
                    if (this.grid.get(cellKey(row, col)) != null && ((Tile) this.grid.get(cellKey(row, col))).getSlot() == 3) {
                        // shift up
                        for (row_scan = row; row_scan - 1 >= 0 && ((Tile) this.grid.get(cellKey(row_scan - 1, col))).getSlot() != 3; row_scan--) {
                            tempJewel = (Tile) this.grid.get(cellKey(row_scan - 1, col));
                            this.grid.put(cellKey(row_scan - 1, col), (Tile) this.grid.get(cellKey(row_scan, col)));
                            this.grid.put(cellKey(row_scan, col), tempJewel);
                        }
                    }
                }
            }
            // mRowCount is the number of slot-3 tiles in this column, which after lifting occupy
            // rows 0 to mRowCount-1.
            for (col = 0; col < 7; col++) {
                mRowCount = 0;
                for (row = 0; row < 8; row++) {
                    if (this.grid.get(cellKey(row, col)) != null && ((Tile) this.grid.get(cellKey(row, col))).getSlot() == 3) {
                        mRowCount++;
                    }
                }
                for (row = 0; row < 8; row++) {
                    tempJewel = (Tile) this.grid.get(cellKey(row, col));
                    if (tempJewel != null && tempJewel.getSlot() == 3) {
                        // The old tile is wrapped in a ReleaseTask and passed to
                        // EngineHolder.activity; its map entry is overwritten just below.
                        EngineHolder.activity.a(new ReleaseTask(this, tempJewel));
                        key = cellKey(row, col);
                        obj = obtainJewel();
                        // The new tile is placed mRowCount rows above its cell: with two removed
                        // tiles, rows 0 and 1 get positions -2 and -1.
                        obj.setGridPosition(row - mRowCount, col);
                        this.effectLayer.b(obj);
                        this.grid.put(key, obj);
                    }
                }
            }
            // Every tile, old and new, is told its current map row, which after lifting is where
            // it must end up.
            for (row = 0; row < 8; row++) {
                for (col = 0; col < 7; col++) {
                    if (this.grid.get(cellKey(row, col)) != null) {
                        ((Tile) this.grid.get(cellKey(row, col))).moveToRow(row);
                    }
                }
            }
            SoundManager.getInstance().play(ResourceManager.getInstance().audio.fallSound);
        }
        // From here on the lifting block is skipped until the board has stopped moving.
        this.settling = false;
        // Starts at row 8, one past the last row createBoard fills, so that lookup finds nothing.
        // Any tile reporting isMoving makes this tick return, and the check repeats on the next
        // tick.
        for (row = 8 ; row > -1; row--) {
            for (col = 0; col < 7; col++) {
                key = cellKey(row, col);
                if (this.grid.get(key) != null) {
                    if (((Tile) this.grid.get(key)).isMoving()) {
                        return;
                    }
                }
            }
        }
        // settling goes back to true so the next fall runs the lifting block again.
        setState(GameState.CHECK_ELIMINATE);
        this.settling = true;
    }

    /**
     * Swap selected.
     */
    private synchronized void swapSelected() {
        // Only the two map entries change; no method is called on the tiles themselves.
        Tile tempJewel = (Tile) this.grid.get(cellKey(this.previousRow, this.previousCol));
        this.grid.remove(cellKey(this.previousRow, this.previousCol));
        this.grid.put(cellKey(this.previousRow, this.previousCol), (Tile) this.grid.get(cellKey(this.selectedRow, this.selectedCol)));
        this.grid.remove(cellKey(this.selectedRow, this.selectedCol));
        this.grid.put(cellKey(this.selectedRow, this.selectedCol), tempJewel);
    }

    /**
     * Collect same type.
     *
     * @param type      the type
     * @param baseClick the base click
     */
    private synchronized void collectSameType(int type, Tile baseClick) {
        // Collects every stage-0 tile of the given kind, leaving out baseClick's cell and any tile
        // with slot 3. Each collected tile gets a lightning TransitionSprite on the layer, and
        // only tiles whose kind is not 7 get a delayed transition with a MatchCallback.
        int i;
        ArrayList<Tile> flashList = new ArrayList();

        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 7; col++) {
                Tile jewelObj = (Tile) this.grid.get(cellKey(row, col));
                if (jewelObj != null && jewelObj.getKind() == type && jewelObj.getStage() == 0 && (jewelObj.getRow() != baseClick.getRow() || jewelObj.getColumn() != baseClick.getColumn()) && jewelObj.getSlot() != 3) {
                    flashList.add(jewelObj);
                }
            }
        }
        for (i = 0; i < flashList.size(); i++) {
            int deleteRow = ((Tile) flashList.get(i)).getRow();
            int deleteCol = ((Tile) flashList.get(i)).getColumn();
            TransitionSprite transitionBar = new TransitionSprite(0.0f, 0.0f, ResourceManager.getInstance().textures.lightningTexture, EngineHolder.vertexBufferObjectManager);
            // Placement starts from the cell's column*66 and (row+1)*66, each adjusted by the
            // sprite's own size values; cell (2, 3) gives base values 198 and 198.
            transitionBar.a_(((deleteCol * 66) + ((66.0f - transitionBar.V()) / 2.0f)), ((deleteRow * 66) + 66) - transitionBar.W());
            this.layer.b(transitionBar);
            transitionBar.a(false);

            if (((Tile) this.grid.get(cellKey(deleteRow, deleteCol))).getKind() != 7) {
                // Transitions are staggered by list index at i*0.2, so the fourth tile (i = 3)
                // waits 0.6.
                transitionBar.playTransition(((float) i) * 0.2f, new MatchCallback(this, deleteRow, deleteCol, i, flashList, baseClick, transitionBar));
            }
        }
        // Only after the scan does baseClick drop to stage 0. Its own overlay effect then spins,
        // and the board shakes with no callback.
        baseClick.setStage(0);
        hasMatchAt(baseClick);
        shakeBoard(null);
    }

    /**
     * Chooses the effect by stage. Stage 0 is a plain removal. Stages 1 and 2 first play their
     * burst or explosion while isDone is false; once it is true they blast the 3x3 area or every
     * tile of their kind. Stage 3 clears the row, stage 4 the column, and stage 5 sends a
     * SpinningSprite; other stages do nothing.
     */
    private void processJewel(Tile jewel) {
        switch (jewel.getStage()) {
            case 0:
                eliminateJewel(jewel);
                return;
            case 1:
                // On this first trigger the tile is not eliminated here; it keeps the slot 2 that
                // findMatchGroup already gave it.
                if (!jewel.isDone()) {
                    jewel.playBurst();
                    showGemEffect(this.comboLevel, jewel);
                    hasMatchAt(jewel);
                    return;
                }
                explodeArea(jewel);
                showMessage(9);
                return;
            case 2:
                if (!jewel.isDone()) {
                    jewel.playExplosion();
                    showGemEffect(this.comboLevel, jewel);
                    hasMatchAt(jewel);
                    return;
                }
                eliminateAllOfType(jewel);
                showMessage(9);
                return;
            case 3:
                clearRow(jewel);
                showMessage(9);
                return;
            case 4:
                clearColumn(jewel);
                showMessage(7);
                return;
            case 5:
                spawnPowerEffect(jewel);
                return;
            default:
                return;
        }
    }

    /**
     * Check for match
     *
     * @param jewel Jewel
     * @return the matching jewels; fewer than three means no match
     */
    private synchronized UniqueList findMatchGroup(Tile jewel) {
        // Builds a group by looking only right and down: the horizontal run starting at jewel, the
        // downward run below each of those tiles, and any horizontal run of three or more starting
        // from those. Groups of two or fewer come back unmarked. Larger groups get slot 2 on every
        // tile; a four-tile group turns one tile into stage 1, and five or more into stage 2.
        int i;
        UniqueList matchingJewels = new UniqueList();
        UniqueList newMatchList = collectHorizontal(jewel);
        matchingJewels = mergeChains(matchingJewels, newMatchList);
        for (i = 0; i < newMatchList.size(); i++) {
            UniqueList verticalList = collectVertical((Tile) newMatchList.get(i));
            matchingJewels = mergeChains(matchingJewels, verticalList);
            for (int j = 0; j < verticalList.size(); j++) {
                UniqueList horizontalList = collectHorizontal((Tile) verticalList.get(j));
                if (horizontalList.size() > 2) {
                    matchingJewels = mergeChains(matchingJewels, horizontalList);
                }
            }
        }
        // Example: jewel with a single matching neighbour to its right makes collectHorizontal
        // return [jewel]; with nothing below, the size is 1 and checkMatches drops it.
        if (matchingJewels.size() <= 2) {
            return matchingJewels;
        }
        if (matchingJewels.size() > 4) {
            i = 0;
            boolean found = false;
            // The tile to upgrade is the first group member equal to the tile now at the selected
            // or previous key, that is, one of the swapped pair.
            for (int pos = 0; pos < matchingJewels.size(); pos++) {
                if (((Tile) matchingJewels.get(pos)).equals(this.grid.get(cellKey(this.selectedRow, this.selectedCol))) || ((Tile) matchingJewels.get(pos)).equals(this.grid.get(cellKey(this.previousRow, this.previousCol)))) {
                    i = pos;
                    found = true;
                    break;
                }
            }
            // If neither swapped tile is in the group, i stays 0. The stage test is then made on
            // the first tile, and when it passes, the second-to-last tile is upgraded instead
            // (index 3 in a five-tile group). A chosen tile that already has a stage other than 0
            // is left as it is.
            if (((Tile) matchingJewels.get(i)).getStage() == 0) {
                if (!found) {
                    i = matchingJewels.size() - 2;
                }
                ((Tile) matchingJewels.get(i)).setStage(2);
                ((Tile) matchingJewels.get(i)).getRow();
                ((Tile) matchingJewels.get(i)).getColumn();
            }
            for (i = 0; i < matchingJewels.size(); i++) {
                ((Tile) matchingJewels.get(i)).setSlot(2);
            }
            return matchingJewels;
        } else if (matchingJewels.size() != 4) {
            for (i = 0; i < matchingJewels.size(); i++) {
                ((Tile) matchingJewels.get(i)).setSlot(2);
            }
            return matchingJewels;
        } else {
            // Four tiles: the tile is chosen the same way as above, but it becomes stage 1.
            i = 0;
            boolean found = false;
            for (int pos = 0; pos < matchingJewels.size(); pos++) {
                if (((Tile) matchingJewels.get(pos)).equals(this.grid.get(cellKey(this.selectedRow, this.selectedCol))) || ((Tile) matchingJewels.get(pos)).equals(this.grid.get(cellKey(this.previousRow, this.previousCol)))) {
                    i = pos;
                    found = true;
                    break;
                }
            }
            if (((Tile) matchingJewels.get(i)).getStage() == 0) {
                if (!found) {
                    i = matchingJewels.size() - 2;
                }
                ((Tile) matchingJewels.get(i)).setStage(1);
            }
            for (i = 0; i < matchingJewels.size(); i++) {
                ((Tile) matchingJewels.get(i)).setSlot(2);
            }
            return matchingJewels;
        }
    }

    /**
     * Collect horizontal.
     *
     * @param jewel the jewel
     * @return the unique list
     */
    private synchronized UniqueList collectHorizontal(Tile jewel) {
        // Scans right from jewel's column up to column 6 and adds tiles of the same kind. A
        // different kind ends the scan by pushing i past the bound, while a null cell is skipped
        // and the scan continues. Example: kinds 4, 4, 4, 2 starting at jewel's column give
        // [col+1, col+2, jewel].
        UniqueList matchingJewels = new UniqueList();

        int col = jewel.getColumn();
        int row = jewel.getRow();
        int type = jewel.getKind();

        for (int i = col; i + 1 < 7; i++) {
            if (this.grid.get(cellKey(row, i + 1)) != null) {
                if (type == ((Tile) this.grid.get(cellKey(row, i + 1))).getKind()) {
                    matchingJewels.add((Tile) this.grid.get(cellKey(row, i + 1)));
                } else {
                    // Setting i to 7 makes the loop test fail at the next increment, so scanning
                    // stops at the first different kind.
                    i = 7;
                }
            }
        }
        if (matchingJewels.size() < 2) {  // threshold to make a match
            matchingJewels.clear();
        }
        // jewel is added last, so it ends a real run and stands alone when no run was found.
        matchingJewels.add(jewel);
        return matchingJewels;
    }

    /**
     * Collect vertical.
     *
     * @param jewel the jewel
     * @return the unique list
     */
    private synchronized UniqueList collectVertical(Tile jewel) {
        // Same scan as collectHorizontal but downward to row 7, and jewel itself is never added,
        // so the result is either empty or holds two or more tiles below it.
        UniqueList matchingJewels = new UniqueList();

        int col = jewel.getColumn();
        int row = jewel.getRow();
        int type = jewel.getKind();

        // checking below
        for (int i = row; i + 1 < 8; i++) {
            if (this.grid.get(cellKey(i + 1, col)) != null) {
                if (type == ((Tile) this.grid.get(cellKey(i + 1, col))).getKind()) {
                    matchingJewels.add((Tile) this.grid.get(cellKey(i + 1, col)));
                } else {
                    i = 8;
                }
            }
        }
        if (matchingJewels.size() < 2) {  // threshold to make a match
            matchingJewels.clear();
        }
        return matchingJewels;
    }

    /** Listens for touches on the jewels.
     *	The jewel action depends on the state of this click
     */
    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        // Touches are taken only in WAITING while unlocked; the handler returns true in every
        // case.
        if (getState() == GameState.WAITING && !this.inputLocked) {
            // 0 = down, 2 = move
            if (pSceneTouchEvent.e() == 0 || pSceneTouchEvent.e() == 2) {

                // Local touch coordinates are divided by the 66-unit cell size: a touch at (140,
                // 200) selects row 3, column 2.
                this.selectedRow = (int) (pTouchAreaLocalY / 66);
                this.selectedCol = (int) (pTouchAreaLocalX / 66);

                // A touch that is not next to the recorded cell becomes the new previous cell and
                // moves the cursor there; this includes the first touch and the same cell touched
                // again. Move events count as well, so dragging into a neighbour's cell starts a
                // swap.
                if (!isAdjacent()) {
                    this.previousRow = this.selectedRow;
                    this.previousCol = this.selectedCol;
                    this.selectionCursor.setGridPosition(this.selectedRow, this.selectedCol);
                } else {
                    this.selectionCursor.a(false);

                    // previousRow and previousCol stay set, because the animation and swapSelected
                    // need both cells.
                    updateMoveState();

                    resetCombo();
                }
            }
        }
        return true;
    }

    public abstract HashMap createStones();

    /**
     * Scans the board for match groups and starts eliminating them if any are found
     */
    private synchronized void checkMatches() {
        // Each tile with slot 0 is tried as the start of a group, scanning top-left to
        // bottom-right. Tiles already marked by an earlier group carry slot 2 and are skipped, so
        // a run is usually recorded once, from its leftmost or topmost tile. Groups of three or
        // more go into chains, which applyEliminations reads on the next tick.
        if (!this.reverting) {
            this.chains.clear();
            for (int row = 0; row < 8; row++) {
                for (int col = 0; col < 7; col++) {
                    Tile jewel = (Tile) this.grid.get(cellKey(row, col));
                    UniqueList mResult;
                    if (jewel != null && jewel.getSlot() == 0) {
                        mResult = findMatchGroup(jewel);
                        if (mResult.size() > 2) {
                            this.chains.add(mResult);
                        }
                    }
                }
            }
            if (this.chains.size() > 0) {
                setState(GameState.JEWEL_ELIMINATING);
                return;
            }
            // No group anywhere on the board, so onNoMatches decides what follows.
            onNoMatches();
        }
    }

    /**
     * Check for horizontal run
     *
     * @param jewel the jewel
     * @return true if at least two jewels of the same type lie in its row run
     */
    private boolean hasHorizontalRun(Tile jewel) {
        // Counts same-kind tiles to the left until a different kind appears, then to the right;
        // null cells are skipped. Two or more means the tile sits in a row of at least three.
        // Example: the same kind at col-1 and col+1 gives 2 and true, while only col+1 gives 1 and
        // false. A null tile gives false.
        boolean hasMatch = false;
        int matchNumber, i;
        if (jewel != null) {
            matchNumber = 0;
            int row = jewel.getRow();
            int col = jewel.getColumn();
            int type = jewel.getKind();

            for (i = col; i - 1 >= 0; i--) {
                if (this.grid.get(cellKey(row, i - 1)) != null) {
                    if (type == ((Tile) this.grid.get(cellKey(row, i - 1))).getKind()) {
                        matchNumber++;
                    } else {
                        i = 0;
                    }
                }
            }
            for (i = jewel.getColumn(); i + 1 < 7; i++) {
                if(this.grid.get(cellKey(row, i + 1)) != null) {
                    if (type == ((Tile) this.grid.get(cellKey(row, i + 1))).getKind()) {
                        matchNumber++;
                    } else {
                        row = 8;
                    }
                }
            }
            if (matchNumber > 1) {
                hasMatch = true;
            } else {
                hasMatch = false;
            }
        }
        return hasMatch ? true : false;
    }

    /**
     * Check for vertical run
     *
     * @param jewel the jewel
     * @return true if at least two jewels of the same type lie in its column run
     */
    private boolean hasVerticalRun(Tile jewel) {
        // Same count over the column, above and then below: one match above and one below, or two
        // in a row on either side, gives true.
        boolean bResult = false;
        int yCount, i;
        if (jewel != null) {
            yCount = 0;
            int row = jewel.getRow();
            int col = jewel.getColumn();
            int type = jewel.getKind();

            for (i = row; i - 1 >= 0; i--) {
                if(this.grid.get(cellKey(i - 1, col)) != null) {
                    if (type == ((Tile) this.grid.get(cellKey(i - 1, col))).getKind()) {
                        yCount++;
                    } else {
                        i = 0;
                    }
                }
            }
            for (i = jewel.getRow(); i + 1 < 8; i++) {
                if(this.grid.get(cellKey(i + 1, col)) != null) {
                    if (type == ((Tile) this.grid.get(cellKey(i + 1, col))).getKind()) {
                        yCount++;
                    } else {
                        i = 8;
                    }
                }
            }
            if (yCount > 1) {
                bResult = true;
            } else {
                bResult = false;
            }
        }
        return bResult ? true : false;
    }

    @Override
    public void removeStones() {
    }

    /**
     * Called every frame and does nothing while inputLocked. States without a case, WAITING among
     * them, take no action here.
     */
    @Override
    public void tick() {
        if (!this.inputLocked) {
            switch (getState()) {
                case MOVE_UP:
                    animateSwapUp();
                    return;
                case MOVE_DOWN:
                    animateSwapDown();
                    return;
                case MOVE_RIGHT:
                    animateSwapRight();
                    return;
                case MOVE_LEFT:
                    animateSwapLeft();
                    return;
                case CHECK_ELIMINATE:
                    checkMatches();
                    return;
                case JEWEL_ELIMINATING:
                    applyEliminations();
                    return;
                case JEWEL_FALLING:
                    applyGravity();
                    return;
                case PLAYING_ANIMATION:
                    checkFallComplete();
                    return;
                case GAME_STALEMATE:
                    fadeOutThen(this.callback);
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Handle explosion
     * @param jewel the jewel
     */
    private synchronized void explodeArea(Tile jewel) {
        // Places an explosion animation over the tile, then marks the eight surrounding cells and
        // finally the tile itself through eliminateJewel. eliminateJewel skips null and kind-7
        // tiles, so edge and corner cells need no bounds check as long as their keys look up to
        // null.
        org.andengine.c.e.a_2 explosionAni = new org.andengine.c.e.a_2(0.0f, 0.0f, ResourceManager.getInstance().textures.explosionTexture, EngineHolder.vertexBufferObjectManager);
        explosionAni.a_((jewel.C() + ((jewel.V() - explosionAni.V()) / 2.0f)), (jewel.D() + ((jewel.W() - explosionAni.W()) / 2.0f)));
        this.layer.b(explosionAni);
        for (int times = 0; times < 2; times++) {
            eliminateJewel((Tile) this.grid.get(cellKey(jewel.getRow() - 1, jewel.getColumn() - 1)));
            eliminateJewel((Tile) this.grid.get(cellKey(jewel.getRow(), jewel.getColumn() - 1)));
            eliminateJewel((Tile) this.grid.get(cellKey(jewel.getRow() + 1, jewel.getColumn() - 1)));
            eliminateJewel((Tile) this.grid.get(cellKey(jewel.getRow() - 1, jewel.getColumn())));
            eliminateJewel((Tile) this.grid.get(cellKey(jewel.getRow() + 1, jewel.getColumn())));
            eliminateJewel((Tile) this.grid.get(cellKey(jewel.getRow() - 1, jewel.getColumn() + 1)));
            eliminateJewel((Tile) this.grid.get(cellKey(jewel.getRow(), jewel.getColumn() + 1)));
            eliminateJewel((Tile) this.grid.get(cellKey(jewel.getRow() + 1, jewel.getColumn() + 1)));
        }
        eliminateJewel(jewel);
        SoundManager.getInstance().play(ResourceManager.getInstance().audio.explosionSound);
        explosionAni.a(80L, false, new AnimationFinishListener(this, explosionAni));
        shakeBoard(null);
    }

    /**
     * Marks every row of the tile's column through eliminateJewel.
     */
    private synchronized void clearColumn(Tile jewel) {
        org.andengine.c.e.a_2 clearAni = new org.andengine.c.e.a_2(0.0f, 0.0f, ResourceManager.getInstance().textures.columnClearTexture, EngineHolder.vertexBufferObjectManager);
        // 528 equals 8 rows of 66, so this position is computed against the full board height.
        clearAni.a_((jewel.C() + ((jewel.V() - clearAni.V()) / 2.0f)), (528.0f - clearAni.W()) / 2.0f);
        this.layer.b(clearAni);
        for (int row = 0; row < 8; row++) {
            eliminateJewel((Tile) this.grid.get(cellKey(row, jewel.getColumn())));
        }
        clearAni.a(120L, false, new EffectListener(this, clearAni));
    }

    /**
     * Marks all seven columns of the tile's row through eliminateJewel.
     */
    private synchronized void clearRow(Tile jewel) {
        org.andengine.c.e.a_2 clearAni = new org.andengine.c.e.a_2(0.0f, 0.0f, ResourceManager.getInstance().textures.rowClearTexture, EngineHolder.vertexBufferObjectManager);
        // 462 equals 7 columns of 66, so this position is computed against the full board width.
        clearAni.a_(((462.0f - clearAni.V()) / 2.0f), jewel.D() + ((jewel.W() - clearAni.W()) / 2.0f));
        this.layer.b(clearAni);
        for (int col = 0; col < 7; col++) {
            eliminateJewel((Tile) this.grid.get(cellKey(jewel.getRow(), col)));
        }
        clearAni.a(120L, false, new ClearEffectListener(this, clearAni));
    }

    /**
     * A SpinningSprite for the tile is attached to this scene, and the tile is then marked slot 2
     * like any other removed tile.
     */
    private synchronized void spawnPowerEffect(Tile jewel) {
        SpinningSprite sprite = new SpinningSprite(jewel);
        // The target comes from the board's gauge: getGaugeRight plus 150, adjusted by the
        // sprite's own size value, and getGaugeBottom minus 5, 60 and 80, that is minus 145.
        sprite.spin(((EngineHolder.activity.gameScene.board.getGaugeRight() + 150.0f) - (sprite.V() / 2.0f)), (((EngineHolder.activity.gameScene.board.getGaugeBottom() - 5.0f) - 60.0f) - 80.0f), new SpinEndCallback(this, sprite));
        b(sprite);
        jewel.setSlot(2);
        jewel.playBounce();
    }

    /**
     * Same collection and lightning bars as collectSameType, but for jewel's own kind, with
     * SwapCallback. Afterwards jewel drops to stage 0, spins its overlay effect, shows a gem
     * effect at the current combo level and shakes the board.
     */
    private synchronized void eliminateAllOfType(Tile jewel) {
        int i;
        ArrayList<Tile> flashList = new ArrayList();
        for (int i_row = 0; i_row < 8; i_row++) {
            for (int i_col = 0; i_col < 7; i_col++) {
                Tile jewelObj = (Tile) this.grid.get(cellKey(i_row, i_col));
                if (jewelObj != null && jewelObj.getKind() == jewel.getKind() && jewelObj.getStage() == 0 && (jewelObj.getRow() != jewel.getRow() || jewelObj.getColumn() != jewel.getColumn()) && jewelObj.getSlot() != 3) {
                    flashList.add(jewelObj);
                }
            }
        }
        for (i = 0; i < flashList.size(); i++) {
            int deleteRow = ((Tile) flashList.get(i)).getRow();
            int deleteCol = ((Tile) flashList.get(i)).getColumn();
            TransitionSprite transitionBar = new TransitionSprite(0.0f, 0.0f, ResourceManager.getInstance().textures.lightningTexture, EngineHolder.vertexBufferObjectManager);
            transitionBar.a_(((deleteCol * 66) + ((66.0f - transitionBar.V()) / 2.0f)), ((deleteRow * 66) + 66) - transitionBar.W());
            this.layer.b(transitionBar);
            transitionBar.a(false);
            if (((Tile) this.grid.get(cellKey(deleteRow, deleteCol))).getKind() != 7) {
                // The stagger here is i*0.15, so the fifth tile (i = 4) waits 0.6.
                transitionBar.playTransition(((float) i) * 0.15f, new SwapCallback(this, deleteRow, deleteCol, i, flashList, jewel, transitionBar));
            }
        }
        jewel.setStage(0);
        hasMatchAt(jewel);
        showGemEffect(this.comboLevel, jewel);
        shakeBoard(null);
    }

    /**
     * Null and kind-7 tiles are ignored, so callers may pass any lookup result. Other tiles get
     * slot 2, which holds back checkFallComplete, and then a bounce, an overlay spin and a gem
     * effect.
     */
    private synchronized void eliminateJewel(Tile jewel) {
        if (!(jewel == null || jewel.getKind() == 7)) {
            jewel.setSlot(2);
            jewel.playBounce();
            hasMatchAt(jewel);
            showGemEffect(this.comboLevel, jewel);
        }
    }

    /**
     * Spins the effect sprite at the jewel's cell, if there is one
     * @param jewel the jewel
     */
    protected void hasMatchAt(Tile jewel) {
        // tileEffects uses the same cellKey keys as the grid; a null map or a cell with no sprite
        // does nothing.
        String key = cellKey(jewel.getRow(), jewel.getColumn());
        if (this.tileEffects != null && this.tileEffects.get(key) != null){
            ((JewelSprite)this.tileEffects.get(key)).spin();
        }
    }

    /**
     * Shakes the board sideways for 0.3 seconds.
     *
     * @param transCallback the trans callback
     */
    public void shakeBoard(PressListener transCallback) {
        // The callback, if one is given, is invoked with this board before the shake is built, and
        // the same callback is also passed to FinishListener.
        if (transCallback != null) {
            transCallback.onReleased(this);
        }
        // Seventeen points over 0.3: the first values cycle 1, 9, 17, 9 four times and return to
        // 1, and the second values stay at 155.
        org.andengine.c.a.m mSequence = new org.andengine.c.a.m(0.3f, new org.andengine.c.a.q(new float[]{1.0f, 9.0f, 17.0f, 9.0f, 1.0f, 9.0f, 17.0f, 9.0f, 1.0f, 9.0f, 17.0f, 9.0f, 1.0f, 9.0f, 17.0f, 9.0f, 1.0f}, new float[]{155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f, 155.0f}));
        mSequence.a(new FinishListener(this, transCallback));
        a(mSequence);
    }

    @Override
    public void restart() {
        // After super.restart, a board that still holds tiles is cleared first and RefillListener
        // is given the follow-up; only an empty grid is rebuilt directly here.
        super.restart();
        if (this.grid.size() > 0) {
            clearBoard(new RefillListener(this));
            return;
        }
        if (this.tileEffects != null) {
            this.tileEffects.clear();
        }
        // A fresh 56-tile grid is attached to effectLayer and new effect sprites to overlay.
        // Starting at CHECK_ELIMINATE resolves any lines the new board already contains.
        this.grid = createBoard();
        detachJewels();
        this.tileEffects = createStones();
        attachEffects(this.tileEffects);
        setState(GameState.CHECK_ELIMINATE);
    }


    public abstract Tile producePropJewel();


    @Override
    public void initScene() {

        // Order matters: overlay must exist before attachEffects, layer before initCursor, and
        // effectLayer before detachJewels attaches the grid tiles to it.
        initEffectLayer();

        this.tileEffects = createStones();

        attachEffects(this.tileEffects);

        initFrontLayer();
        initBoardLayer();
        initCursor();

        this.grid = createBoard();
        detachJewels();
        createCursor();
    }

    /**
     * Attaches every jewel of the grid to the front layer.
     */
    public synchronized void detachJewels() {
        // Every grid value is attached to effectLayer; the map is only read.
        Iterator jewelIterator = grid.keySet().iterator();
        while (jewelIterator.hasNext()) {
            Tile jewelObj = (Tile) this.grid.get((String) jewelIterator.next());
            this.effectLayer.b(jewelObj);
        }
    }

    @Override
    public void restartTimer() {
        // Clearing inputLocked lets tick and touches run again after pause.
        super.restartTimer();
        inputLocked = false;
    }

    public HashMap createBoard() {
        // Fills all 56 cells, 8 rows by 7 columns, and gives each tile its own row and column.
        // newJewelCount is reset because no replacement tiles have yet been handed out for this
        // board.
        HashMap retGrid = new HashMap();
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 7; col++) {
                Tile jewel = createRandomJewel();
                jewel.setGridPosition(row, col);
                retGrid.put(cellKey(row, col), jewel);
            }
        }
        newJewelCount = 0;
        return retGrid;
    }

    @Override
    public void pause() {
        // Locks input and stops tick from advancing the state machine until restartTimer runs.
        super.pause();
        inputLocked=true;
    }

    public Tile createRandomJewel() {
        // The tile's other three constructor values are 0; callers place it afterwards with
        // setGridPosition.
        return new Tile(org.andengine.e.g.a.a(1, 6), 0, 0, 0);
    }

    /**
     * Gets a random jewel from a set to dump onto the grid
     *
     * @return new Tile
     */
    public Tile obtainJewel() {
        // The count rises even when the subclass's producePropJewel supplies the tile; a null
        // result falls back to createRandomJewel.
        newJewelCount++;

        Tile jewel = producePropJewel();
        if (jewel != null) {
            return jewel;
        }

        return  createRandomJewel();
    }
}
