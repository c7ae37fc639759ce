/*
 * States a board moves between; ArcadeGameSprite sets WAITING and GAME_STALEMATE,
 * EliminateListener CHECK_ELIMINATE and SwapResultListener PLAYING_ANIMATION.
 */
package com.melsavik.megabirdsmatch.classic;

public enum GameState {
        
        WAITING, MOVE_UP, MOVE_DOWN,MOVE_RIGHT,MOVE_LEFT, 
        CHECK_ELIMINATE,JEWEL_ELIMINATING,
        JEWEL_FALLING, NO_ELIMINATE,GAME_OVER,
        PLAYING_ANIMATION,CHECK_GAME_STATE,GAME_STALEMATE,GAME_PLAY_MOVE_ELIMINATE_LIGHTING,
        GAME_MINING;
}
