/*
 * Base for a match-three board of 8 rows by 7 columns whose tiles live in a string-keyed map, with
 * the board's shared game state, input gate and timer wiring. Scanning methods test every cell for
 * a one-step move that would line up three of a kind: isDeadlocked uses the scan to report a stuck
 * board, and positionCursor uses the same tests to place the hint cursor on the first playable
 * tile. Other methods show score badges, a level banner, result messages and a fading overlay,
 * clear the board tile by tile, or slide the effect layer away, passing the caller's PressListener
 * to completion listeners. Subclasses fill the grid and supply the abstract hooks. createCursor
 * must run before any timer or hint method that touches cursor, and layer and effectLayer must be
 * assigned before showGemEffect or slideOut.
 */
package com.melsavik.megabirdsmatch.classic;

import java.util.HashMap;

import org.andengine.c.b.a_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.entity.SwapTip;
import com.melsavik.megabirdsmatch.animation.ButtonBadge;
import com.melsavik.megabirdsmatch.animation.HintBadge;
import com.melsavik.megabirdsmatch.animation.LevelBadge;
import com.melsavik.megabirdsmatch.tile.SelectionCursor;
import com.melsavik.megabirdsmatch.tile.Tile;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.PressListener;
import com.melsavik.megabirdsmatch.sound.SoundManager;

/**
 * Of the abstract hooks, only removeStones (via restart) and initScene (via prepare) are called in
 * this class; tick and onNoMatches are left for other callers.
 */
public abstract class BasePlayField extends a_2 implements ReadyListener {
  public a_2 layer;
  protected a_2 overlay;
  protected a_2 effectLayer;
  protected SelectionCursor selectionCursor;
  protected final float padding = 11f;
  /**
   * Every read and write in this class happens under the object's lock: through the synchronized
   * accessors, or inside positionCursor, which is itself synchronized.
   */
  private GameState state = GameState.WAITING;
  /**
   * Keyed by cellKey, for example row 3, column 5 is "35"; a missing key means an empty cell.
   */
  protected HashMap<String, Tile> grid = new HashMap();
  protected int moveCount = 0;
  /**
   * A single handler instance; removeItem passes the same object again on each call.
   */
  private final org.andengine.b.b.c tickHandler = new GameTickHandler(this);
  /**
   * Gate for fadeOutThen: it flips to false on the first call, and nothing in this class sets it
   * back to true.
   */
  boolean inputEnabled = true;
  /**
   * Zeroed by restartTimer; not otherwise changed here.
   */
  int turnCount = 0;
  protected CountListener sceneListener;
  private final org.andengine.b.b.b.b timer;
  public SwapTip cursor;
  protected CounterListener progressListener;

  /**
   * The default size 462 by 528 matches the constants that showLevelBanner uses to centre its
   * badge.
   */
  public BasePlayField() {
    this(9.0f, 155.0f, 462.0f, 528.0f, EngineHolder.vertexBufferObjectManager);
  }

  public BasePlayField(float reelLeft, float reelTop, float reelWidth,
      float reelHeight, org.andengine.opengl.d.e vertexBufferObjectManager) {
    super(reelLeft, reelTop, reelWidth, reelHeight, vertexBufferObjectManager);
    // CycleCounterHandler is given this field, so the timer's handler can reach it.
    this.timer = new org.andengine.b.b.b.b(1.0f, true, new CycleCounterHandler(this));
    a(org.andengine.e.d.a.i);
  }

  // True if moving this tile one cell in some direction lines it up with two tiles of its kind.
  private boolean hasMatchAt(Tile jewel) {
    // Used as a flag: any branch that succeeds sets it to 1.
    int hasMatch = 0;
    if (jewel != null) {
      int row = jewel.getRow();
      int column = jewel.getColumn();
      // Each of the four groups covers one target cell: column-1 here, then column+1, row-1 and
      // row+1. Inside a group, each pair is either two tiles further along the line of travel or
      // two tiles across it on the target cell's line; for column-1 that is (row, c-2 and c-3),
      // above, below, or one on each side. If only in-board cells are stored, off-board keys such
      // as "-13" or "103" are never present, so sameKind rejects them.
      if (sameKind(jewel, (Tile) this.grid.get(cellKey(row, column - 2)))
          && sameKind(jewel, (Tile) this.grid.get(cellKey(row, column - 3)))
          || sameKind(jewel, (Tile) this.grid.get(cellKey(row - 1, column - 1)))
          && sameKind(jewel, (Tile) this.grid.get(cellKey(row - 2, column - 1)))
          || sameKind(jewel, (Tile) this.grid.get(cellKey(row + 1, column - 1)))
          && sameKind(jewel, (Tile) this.grid.get(cellKey(row + 2, column - 1)))
          || sameKind(jewel, (Tile) this.grid.get(cellKey(row - 1, column - 1)))
          && sameKind(jewel,
              (Tile) this.grid.get(cellKey(row + 1, column - 1)))) {
        hasMatch = 1;
      } else if (sameKind(jewel,
          (Tile) this.grid.get(cellKey(row, column + 2)))
          && sameKind(jewel, (Tile) this.grid.get(cellKey(row, column + 3)))
          || sameKind(jewel,
              (Tile) this.grid.get(cellKey(row - 1, column + 1)))
          && sameKind(jewel,
              (Tile) this.grid.get(cellKey(row - 2, column + 1)))
          || sameKind(jewel,
              (Tile) this.grid.get(cellKey(row + 1, column + 1)))
          && sameKind(jewel,
              (Tile) this.grid.get(cellKey(row + 2, column + 1)))
          || sameKind(jewel,
              (Tile) this.grid.get(cellKey(row - 1, column + 1)))
          && sameKind(jewel,
              (Tile) this.grid.get(cellKey(row + 1, column + 1)))) {
        hasMatch = 1;
      } else if (sameKind(jewel,
          (Tile) this.grid.get(cellKey(row - 2, column)))
          && sameKind(jewel, (Tile) this.grid.get(cellKey(row - 3, column)))
          || sameKind(jewel,
              (Tile) this.grid.get(cellKey(row - 1, column - 1)))
          && sameKind(jewel,
              (Tile) this.grid.get(cellKey(row - 1, column - 2)))
          || sameKind(jewel,
              (Tile) this.grid.get(cellKey(row - 1, column + 1)))
          && sameKind(jewel,
              (Tile) this.grid.get(cellKey(row - 1, column + 2)))
          || sameKind(jewel,
              (Tile) this.grid.get(cellKey(row - 1, column + 1)))
          && sameKind(jewel,
              (Tile) this.grid.get(cellKey(row - 1, column - 1)))) {
        hasMatch = 1;
      } else if (sameKind(jewel,
          (Tile) this.grid.get(cellKey(row + 2, column)))
          && sameKind(jewel, (Tile) this.grid.get(cellKey(row + 3, column)))
          || sameKind(jewel,
              (Tile) this.grid.get(cellKey(row + 1, column + 1)))
          && sameKind(jewel,
              (Tile) this.grid.get(cellKey(row + 1, column + 2)))
          || sameKind(jewel,
              (Tile) this.grid.get(cellKey(row + 1, column - 1)))
          && sameKind(jewel,
              (Tile) this.grid.get(cellKey(row + 1, column - 2)))
          || sameKind(jewel,
              (Tile) this.grid.get(cellKey(row + 1, column + 1)))
          && sameKind(jewel,
              (Tile) this.grid.get(cellKey(row + 1, column - 1)))) {
        hasMatch = 1;
      }
    }
    // For example, a tile at row 4, column 3 with tiles of the same kind at row 4, columns 1 and
    // 0, passes the first group and returns true.
    return hasMatch > 0;
  }

  private boolean sameKind(Tile jewel1, Tile jewel2) {

    // A null on either side (an empty or off-board cell) counts as no match; kinds are compared
    // with ==.
    return (jewel1 != null) && (jewel2 != null)
        && (jewel1.getKind() == jewel2.getKind());
  }

  private void refreshGems() {
    // Every occupied cell gets playBounce followed by setSlot(2); empty cells are skipped.
    for (int row = 0; row < 8; row++) {
      for (int column = 0; column < 7; column++) {
        if (this.grid.get(cellKey(row, column)) != null) {
          ((Tile) this.grid.get(cellKey(row, column))).playBounce();
          ((Tile) this.grid.get(cellKey(row, column))).setSlot(2);
        }
      }
    }
  }

  // Points the hint cursor at the first tile that has a possible move.
  private synchronized void positionCursor() {

    // In any state other than WAITING this is a no-op, and the cursor stays where it was.
    if (this.state == GameState.WAITING) {
      // -1 marks that no move has been found for the current cell yet.
      float cursorY = -1.0f;
      float cursorX = -1.0f;

      // Set only by the row-1 and row+1 branches, which decides select versus deselect below.
      boolean locked = false;

      // The scan is row-major and stops at the first hit, so the hint goes to the lowest-row,
      // lowest-column tile that can move.
      for (int row = 0; row < 8; row++) {
        for (int column = 0; column < 7; column++) {
          Tile jewel = (Tile) this.grid.get(cellKey(row, column));

          // These are the same four tests, in the same order, as in hasMatchAt, so the hint agrees
          // with isDeadlocked; this branch is the column-1 move.
          if ((sameKind(jewel,
              (Tile) this.grid.get(cellKey(row, column - 2)))
              && sameKind(jewel,
                  (Tile) this.grid.get(cellKey(row, column - 3)))
              || sameKind(jewel,
                  (Tile) this.grid.get(cellKey(row - 1, column - 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 2, column - 1)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 1, column - 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 2, column - 1)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 1, column - 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 1,
                      column - 1))))) {
            // Both column branches use the same horizontal value; the column+1 branch below
            // differs only by adding the tile's V() to the vertical value.
            cursorX = jewel.D()
                + (jewel.W() - this.cursor.W())
                / 2.0f;
            cursorY = jewel.C()
                - this.cursor.V()
                / 2.0f;
          } else if ((sameKind(
              jewel,
              (Tile) this.grid.get(cellKey(row, column + 2)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row, column + 3)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 1, column + 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 2, column + 1)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 1, column + 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 2, column + 1)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 1, column + 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 1,
                      column + 1))))) {
            // Column+1 move.
            cursorX = jewel.D()
                + (jewel.W() - this.cursor.W())
                / 2.0f;
            cursorY = jewel.C()
                + jewel.V()
                - this.cursor.V()
                / 2.0f;
          } else if ((sameKind(
              jewel,
              (Tile) this.grid.get(cellKey(row - 2, column)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 3, column)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 1, column - 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 1, column - 2)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 1, column + 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 1, column + 2)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 1, column + 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row - 1,
                      column - 1))))) {
            // Row-1 move: the cursor's W() and V() offsets trade places compared with the column
            // branches.
            cursorX = jewel.D()
                - this.cursor.W()
                / 2.0f;
            cursorY = jewel.C()
                + (jewel.V() - this.cursor.V())
                / 2.0f;

            locked = true;
          } else if ((sameKind(
              jewel,
              (Tile) this.grid.get(cellKey(row + 2, column)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 3, column)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 1, column + 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 1, column + 2)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 1, column - 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 1, column - 2)))
              || sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 1, column + 1)))
              && sameKind(
                  jewel,
                  (Tile) this.grid.get(cellKey(row + 1,
                      column - 1))))) {
            // Row+1 move: like the row-1 branch, but the tile's W() is added to the horizontal
            // value.
            cursorX = jewel.D()
                + jewel.W()
                - this.cursor.W()
                / 2.0f;
            cursorY = jewel.C()
                + (jewel.V() - this.cursor.V())
                / 2.0f;

            locked = true;
          }

          // No move from this cell, so keep scanning; empty cells always land here because
          // sameKind rejects null.
          if (-1.0f == cursorY) {
            continue;
          }

          // Both calls take the vertical value first, then the horizontal one. Column moves go to
          // select and row moves go to deselect.
          if (!(locked)) {
            this.cursor.select(cursorY, cursorX);
          } else {
            this.cursor.deselect(cursorY, cursorX);
          }

          // The cursor is positioned at most once per call.
          return;
        }
      }
    }
  }

  private void registerTickHandler() {
    // Called from removeItem; each call passes the handler again.
    a(this.tickHandler);
  }

  public String cellKey(int row, int column) {
    // A plain string join with no separator, so row 1, column 23 and row 12, column 3 would both
    // be "123". Board indices stay in single digits, so in-range keys are always two characters.
    return String.valueOf(row) + String.valueOf(column);
  }

  public abstract void onNoMatches();

  /**
   * aspectRatio is passed to both HintBadge and the score: for example, 3 sends 30 to
   * progressListener.
   */
  public void showGemEffect(int aspectRatio, Tile jewel) {
    HintBadge badge = new HintBadge(aspectRatio, jewel,
        this.layer, EngineHolder.vertexBufferObjectManager);

    if (this.progressListener != null) {
      // The listener is optional, so a null listener just skips scoring.
      this.progressListener.onChange(aspectRatio * 10);
    }

    this.layer.b(badge);
    badge.startAnimation(null);
  }

  public synchronized void setState(GameState state) {
    this.state = state;
  }

  public void setProgressListener(CounterListener listener) {
    this.progressListener = listener;
  }

  public void setSceneListener(CountListener listener) {
    this.sceneListener = listener;
  }

  public abstract void removeStones();

  public synchronized void showLevelBanner(int level) {
    LevelBadge levelBadge = new LevelBadge(level, 0.0f, 0.0f,
        ResourceManager.getInstance().textures.levelBadgeRegion, this,
        EngineHolder.vertexBufferObjectManager);
    // This centres the badge inside the 462 by 528 area plus a 5 and 50 offset: for example, a
    // badge 200 wide gets 5 + (462 - 200) / 2 = 136.
    levelBadge.a_(5.0f + (462.0f - levelBadge.getWidth())
        / 2.0f, 50.0f
        + (528.0f - levelBadge.getHeight())
        / 2.0f);
    b(levelBadge);
    levelBadge.startAnimation(null);
    if (this.progressListener != null) {
      // Reports a base value of (level - 1) * 100, so level 1 sends 0 and level 3 sends 200.
      this.progressListener.onChange((level - 1) * 100);
    }

    SoundManager.getInstance().play(
        ResourceManager.getInstance().audio.levelSound);
  }

  public synchronized void fadeOutThen(PressListener runnable) {
    // Only the first call goes ahead; later calls return at once while inputEnabled stays false.
    if (this.inputEnabled) {
      this.inputEnabled = false;
    } else {
      return;
    }

    org.andengine.c.e.e overlay = new org.andengine.c.e.e(0.0f, 0.0f,
        ResourceManager.getInstance().textures.overlayRegion, EngineHolder.vertexBufferObjectManager);
    // Each axis is centred from this field's V() and W() minus the overlay's.
    overlay.a_((V() - overlay.V()) / 2.0f, (W() - overlay
        .W()) / 2.0f);

    // Three stages of 0.4 s, 0.8 s and 0.4 s; the first and last stages each pair two modifiers
    // running from 0 to 1 and then from 1 to 0.
    org.andengine.c.a.s scaleIn = new org.andengine.c.a.s(0.4f, 0.0f, 1.0f,
        org.andengine.e.h.a.a.a());
    org.andengine.c.a.a fadeIn = new org.andengine.c.a.a(0.4f, 0.0f, 1.0f,
        org.andengine.e.h.a.a.a());
    org.andengine.c.a.l fadeInGroup = new org.andengine.c.a.l(
        new org.andengine.c.a.h[] { scaleIn, fadeIn });

    org.andengine.c.a.b wait = new org.andengine.c.a.b(0.8f);

    org.andengine.c.a.s scaleOut = new org.andengine.c.a.s(0.4f, 1.0f, 0.0f);
    org.andengine.c.a.a fadeOut = new org.andengine.c.a.a(0.4f, 1.0f, 0.0f);
    org.andengine.c.a.l fadeOutGroup = new org.andengine.c.a.l(
        new org.andengine.c.a.h[] { fadeOut, scaleOut });

    org.andengine.c.a.t scaleChange = new org.andengine.c.a.t(
        new org.andengine.c.a.h[] { fadeInGroup, wait, fadeOutGroup });

    overlay.a(scaleChange);
    // SwapResultListener receives this field, the caller's runnable and the overlay, so it has all
    // three for the follow-up.
    scaleChange.a(new SwapResultListener(this, runnable, overlay));

    b(overlay);
  }

  public void showMessage(int resultCode) {
    // Code 3 shows nothing; 4 and 5 pick their own textures, and any other value uses the generic
    // messageRegion.
    if (3 == resultCode) {
      return;
    }

    org.andengine.opengl.c.c.b texture = null;

    if (4 == resultCode) {
      texture = ResourceManager.getInstance().textures.messageFourRegion;
    } else if (5 == resultCode) {
      texture = ResourceManager.getInstance().textures.messageFiveRegion;
    } else {
      texture = ResourceManager.getInstance().textures.messageRegion;
    }

    // The same texture is passed twice, and the badge is placed at vertical 200.
    ButtonBadge buttons = new ButtonBadge(0.0f, 200.0f,
        texture, texture, this, EngineHolder.vertexBufferObjectManager);
    b(buttons);
    buttons.startAnimation(null);
  }

  public synchronized void clearBoard(PressListener listener) {
    // Loops over board indices instead of the map's entries, so removing keys inside the loop is
    // safe for the iteration.
    for (int row = 0; row < 8; row++)
      for (int column = 0; column < 7; column++) {
        if (this.grid.get(cellKey(row, column)) == null) {
          continue;
        }
        ((Tile) this.grid.get(cellKey(row, column))).setSlot(2);
        // Only cell 0,0 carries the caller's listener; if that cell is already empty, the listener
        // is handed to no tile.
        if ((row == 0) && (column == 0)) {
          ((Tile) this.grid.get(cellKey(row, column)))
              .playEntrance(new JewelSwapListener(this,
                  listener));
        } else {
          ((Tile) this.grid.get(cellKey(row, column)))
              .playEntrance(new JewelFallListener(this));
        }

        // Each occupied cell is removed as soon as its animation starts, so the grid has no board
        // cells left when the loop ends.
        this.grid.remove(cellKey(row, column));
      }
  }

  public void slideOut(PressListener listener) {
    // Lasts 0.8 s; the third value is the negated W() of this field.
    org.andengine.c.a.k eliminateMovement = new org.andengine.c.a.k(0.8f, 0.0f, 0.0f,
        -W(), 0.0f, org.andengine.e.h.a.a.a());
    eliminateMovement.a(new EliminateListener(this,
        listener));

    // effectLayer is dereferenced here, so it must be non-null.
    this.effectLayer.a(eliminateMovement);
  }

  /**
   * State goes back to WAITING before removeStones runs. moveCount is only zeroed after removeStones, so
   * removeStones still sees the old count.
   */
  public void restart() {
    // restartTimer zeroes turnCount and resets the cursor; refreshTimer below runs the timer's a,
    // b and a sequence a second time.
    restartTimer();

    setState(GameState.WAITING);

    SoundManager.getInstance().play(
        ResourceManager.getInstance().audio.restartSound);

    refreshTimer();

    removeStones();
    this.moveCount = 0;
  }

  protected abstract void tick();

  public void pause() {
    // Also resets cursor through stopTimer, so createCursor must have run first.
    stopTimer();
  }

  public void refreshTimer() {
    resetTimer();
  }

  public void createCursor() {
    this.cursor = new SwapTip(0.0f, 0.0f);
    this.cursor.a(false);
    b(this.cursor);
  }

  public void hideSelectionCursor() {
    this.selectionCursor.a(false);
  }

  public synchronized GameState getState() {
    return this.state;
  }

  public synchronized boolean isDeadlocked() {
    // Scans every cell with hasMatchAt and returns false at the first tile that can make a match.
    for (int i = 0; i < 8; i++) {
      for (int j = 0; j < 7; j++) {
        if (hasMatchAt((Tile) this.grid.get(cellKey(i, j)))) {
          return false;
        }
      }
    }
    // An empty grid also counts as deadlocked, because null cells never match.
    return true;
  }

  public void stopTimer() {
    b(this.timer);
    // cursor must already exist, or this throws a NullPointerException.
    this.cursor.reset();
  }

  public void restartTimer() {
    // Like resetTimer, but it also zeroes turnCount and resets the cursor between the b and a
    // calls.
    this.timer.a();

    b(this.timer);

    this.turnCount = 0;
    this.cursor.reset();

    a(this.timer);
  }

  public void resetTimer() {
    // The same call sequence that restartTimer uses, without touching turnCount or the cursor.
    this.timer.a();
    b(this.timer);
    a(this.timer);
  }

  public void attachTimer() {
    a(this.timer);
  }

  public abstract void initScene();

  public void prepare() {
    // Delegates directly to the subclass's initScene.
    initScene();
  }

  public void setIdleListener(PressListener listener) {
    // Despite its name, this starts the slideOut animation and passes listener to it.
    slideOut(listener);
  }

  public void setFinishListener(PressListener listener) {
    // setFinishListener and finishGame both just call clearBoard.
    clearBoard(listener);
  }

  public void finishGame(PressListener listener) {
    clearBoard(listener);
  }

  public void onReady() {
  }

  void dropItem() {
    // These three are package-private entry points that forward to private methods, for other
    // classes in this package.
    positionCursor();
  }

  void removeItem() {
    registerTickHandler();
  }

  void reFillBoard() {
    refreshGems();
  }
}
