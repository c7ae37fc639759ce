/*
 * Runs an arcade level on the inherited board: createStones builds the starting pieces from the
 * level's layout strings, and onNoMatches decides what to do each time the board settles with
 * nothing to clear. The populated flag splits a level into two phases. Before tileEffects empties,
 * a settled board goes to WAITING or GAME_STALEMATE. The settle that finds it empty calls
 * showLevelUpTile instead, and from then on each settle checks row 7 for the level-up tile and,
 * when it is there, reports completion through levelListener. restart clears populated, so the
 * first phase begins again.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.tile.Tile;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.util.Logger;

import java.util.HashMap;

public class ArcadeGameSprite extends GameBoard {
    
    private static final String TAG = "ArcadeGameSprite";
    
    /**
     * False until a settled board finds tileEffects empty; once true it stays true until restart.
     */
    private boolean populated = false;
    /**
     * Index into EngineHolder.levelLayouts for createStones, and part of the divisor levelIndex+50
     * in producePropJewel.
     */
    private int levelIndex;
    /**
     * May be null; onNoMatches then skips the completion call and only sets WAITING.
     */
    private GridCallback levelListener;
    
    public ArcadeGameSprite(int levelIndex){
        this.levelIndex = levelIndex;
    }
    
    
    // true when a level-up tile (kind 7) has reached row 7
    private boolean isLevelUp() {
        boolean hasCombo = false;
        // Checks columns 0 to 6 of row 7; the null check guards cells with no entry in grid before
        // the cast and getKind call.
        for (int j = 0; j < 7; j++) {
            if (null != grid.get(cellKey(7, j))
                    && ((Tile)grid.get(cellKey(7, j))).getKind() == 7) {
                Logger.error(TAG, " [isLevelUP] ==== true ");
                return true;
            }
        }


        return hasCombo;
    }

    private boolean allStonesCleared() {
        return tileEffects.size() == 0;
    }

    private Tile createLevelUpTile() {
        return new Tile(7, 0, 0, 0);
    }
    
    // picks a random top-row column, moving to a neighbouring free one if it is taken
    private int pickFreeTopColumn() {
        int randomColumn = org.andengine.e.g.a.a(0, 7-1);
        // When the chosen top cell's stage is non-zero, the search goes right first, then left: a
        // start of 4 with columns 5 and 6 taken and 3 free gives 3. If every top cell is taken,
        // the first column is returned unchanged. Each top-row cell visited must have an entry in
        // grid, or getStage throws.
        if(((Tile)grid.get(cellKey(0,randomColumn))).getStage()!=0){
            boolean found = false;
            for(int j =randomColumn+1;j<7;j++ ){
                if (((Tile)grid.get(cellKey(0,j))).getStage() == 0){
                    randomColumn = j;
                    found = true;
                    break;
                }
            }
            if(!found){
                for(int j =randomColumn-1;j>-1;j-- ){
                    if (((Tile)grid.get(cellKey(0,j))).getStage() == 0){
                        randomColumn = j;
                        break;
                    }
                }
            }else{
                return randomColumn;
            }
        }
        
        return randomColumn;
    }
    
    @Override
    public void onNoMatches() {
        // First phase: allStonesCleared is checked again on every settle, and the settle that
        // first finds it true shows the level-up tile without setting a state.
        if (!populated) {
            this.populated = allStonesCleared();
            if (!populated) {
                if (!isDeadlocked()) {
                    setState(GameState.WAITING);
                } else {
                    setState(GameState.GAME_STALEMATE);
                }
            } else {
                showLevelUpTile();
            }
        } else {
            // Second phase: until the level-up tile reaches row 7, the board goes back to WAITING
            // or GAME_STALEMATE as in the first phase.
            boolean hasLevelUP = isLevelUp();
            if (!hasLevelUP) {
                if (!isDeadlocked()) {
                    setState(GameState.WAITING);
                } else {
                    setState(GameState.GAME_STALEMATE);
                }
            } else {
                // The listener is called before the state returns to WAITING.
                if (null != levelListener) {
                    levelListener.onLevelComplete(1000,1000,1000,3);
                }
                setState(GameState.WAITING);
            }
        }
    }
    
    /**
     * @param levelIndex
     *            the levelIndex to set
     */
    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    /**
     * @param levelListener
     *            the levelListener to set
     */
    public void setLevelListener(GridCallback levelListener) {
        this.levelListener = levelListener;
    }

    @Override
    public void removeStones() {
        // Walks every key of the 8-by-7 grid. Each tileEffects entry must be a JewelSprite or the
        // cast throws. For each one it calls a(false) and hands an ItemRemoveTask for that key to
        // EngineHolder.postToUiThread, so the removal itself is not done inside this loop.
        for (int i=0; i<8; i++) {
            for (int j=0; j<7; j++) {
                String key = cellKey(i, j);
                if (null != tileEffects.get(key)) {
                    ((JewelSprite) tileEffects.get(key)).a(false);
                    EngineHolder.postToUiThread(new ItemRemoveTask(this, key));
                }
            }
        }
    }
    
    @Override
    public HashMap createStones() {
        String[] initTiles = (String[]) EngineHolder.levelLayouts.get(levelIndex);
        HashMap griditems = new HashMap<>();
        // Layout entries are row-major with 7 per row: index 17 gives row 2, column 3. A "-1"
        // entry gets no map entry, and any other string must parse as an int or parseInt throws.
        for (int i = 0; i < initTiles.length; i++) {
            if (!initTiles[i].equals("-1")) {
                int positionX = i / 7;
                int positionY = i % 7;
                JewelSprite gem = new JewelSprite(positionX, positionY, //
                        Integer.parseInt(initTiles[i]));
                gem.setGridPosition(positionX, positionY);
                griditems.put(cellKey(positionX, positionY), gem);
            }
        }
        return griditems;
    }
    

    @Override
    public Tile producePropJewel() {
        // Returns null on every other count; a count of 0 also passes the test. With levelIndex 3
        // a tile is made at counts 0, 53, 106 and so on.
        Tile stageEff = null;
        // Produces a special tile only when the new-jewel count is a multiple of levelIndex+50.
        // Rolls 0–1 give a row clearer, 2–3 a column clearer, and 4–5 a time adder.
        if (newJewelCount%(levelIndex+50) == 0) {
            int firstRand = org.andengine.e.g.a.a(0, 5);
            if(firstRand<2){
                stageEff = new Tile(org.andengine.e.g.a.a(1, 6),3, 0, 0);
                stageEff.playStage3Effect();
                Logger.debug(TAG," [producePropJewel] produce a eliminate row Jewel.");
            }else if(firstRand<4){
                stageEff = new Tile(org.andengine.e.g.a.a(1, 6),4, 0, 0);
                stageEff.playStage4Effect();
                Logger.debug(TAG," [producePropJewel] produce a eliminate column Jewel.");
            }else{
                stageEff = new Tile(org.andengine.e.g.a.a(1, 6),5, 0, 0);
                stageEff.playTimerEffect();
                Logger.debug(TAG," [producePropJewel] produce a time adder Jewel.");
            }
        }
        return stageEff;
    }

    @Override
    public void restart() {
        // Clears the populated flag so the next onNoMatches replays the intro.
        super.restart();
        this.populated = false;
    }

    public void showLevelUpTile() {
        // The column is chosen first and passed both into the modifier and to ItemSwapListener, so
        // the tile's target and the listener use the same column.
        final int column = pickFreeTopColumn();

        final Tile levelUpTile = createLevelUpTile();
        layer.b(levelUpTile);
        levelUpTile.a_((462-levelUpTile.V())/2, (528-levelUpTile.W())/2);
        levelUpTile.d(8.0f);
        levelUpTile.playFlash();
        final org.andengine.c.a.b stayTime = new org.andengine.c.a.b(0.2f);
        // The target value passed is column * 66, so column 3 gives 198.
        final org.andengine.c.a.l scaleMoveModifier = new org.andengine.c.a.l(//
               new org.andengine.c.a.s(0.7f, 8.0f, 1.0f),
                new org.andengine.c.a.k(0.5f, levelUpTile.C(), 
                        column * 66,
                        levelUpTile.D(), 5)
                );

        final org.andengine.c.a.t sequenceModifier = new org.andengine.c.a.t(//
                stayTime, scaleMoveModifier);

        levelUpTile.a(sequenceModifier);
        sequenceModifier.a(new ItemSwapListener(this,column,levelUpTile));
    
    }
  
}
