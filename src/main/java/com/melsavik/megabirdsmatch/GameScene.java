/*
 * Runs one round of the match game as a scene. setMode stores the mode and difficulty and then
 * calls initScene, which builds the background, playfield, score board, pause button, counter
 * panel and pause overlay in that order; the counter reads both stored values, and the other
 * methods rely on these children. Listener objects built with this scene are handed to the
 * playfield, board, button and dialogs. pauseGame sets the paused flag and stops the playfield and
 * board timer, and resumeGame and restartGame clear it.
 */
package com.melsavik.megabirdsmatch;

import android.view.KeyEvent;

import com.melsavik.ads.AdManager;
import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.classic.ArcadeGameSprite;
import com.melsavik.megabirdsmatch.classic.BasePlayField;
import com.melsavik.megabirdsmatch.classic.CountListener;
import com.melsavik.megabirdsmatch.classic.CounterListener;
import com.melsavik.megabirdsmatch.classic.GridCallback;
import com.melsavik.megabirdsmatch.counter.CounterPanel;
import com.melsavik.megabirdsmatch.counter.CounterPanelFactory;
import com.melsavik.megabirdsmatch.levelup.ChoiceListener;
import com.melsavik.megabirdsmatch.levelup.ExtendedLevelUpDialog;
import com.melsavik.megabirdsmatch.levelup.LevelUpDialog;
import com.melsavik.megabirdsmatch.levelup.MenuCallback;
import com.melsavik.megabirdsmatch.levelup.ResultDialog;
import com.melsavik.megabirdsmatch.levelup.ResultListener;
import com.melsavik.megabirdsmatch.levelup.ResultScene;
import com.melsavik.megabirdsmatch.levelup.ScoreScene;
import com.melsavik.megabirdsmatch.game.timer.ScoreBoard;
import com.melsavik.megabirdsmatch.game.score.ScoreBoardFactory;
import com.melsavik.megabirdsmatch.resource.GameDatabase;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.BaseScene;
import com.melsavik.megabirdsmatch.scene.FadeListener;
import com.melsavik.megabirdsmatch.scene.ScalingButton;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;
import com.melsavik.megabirdsmatch.scene.ValueListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.util.EngineTasks;
import com.melsavik.megabirdsmatch.util.Logger;

public class GameScene extends BaseScene {

  
	public GameScene(org.andengine.d.a.b engine) {
		super(engine);

	}

	ScalingButton hud;

	/**
	 * Pause overlay: showPauseDialog opens it, and resumeGame and restartGame close it only if
	 * open.
	 */
	private ResultDialog resultDialog;

	/**
	 * The playfield
	 */
	public BasePlayField playField;
	/**
	 * The game score board
	 */
	public ScoreBoard board;

	/**
	 * The round's score, added to by ScoreListener; reset to 0 on restart.
	 */
	int score;

	/**
	 * Calling back when the hud is touched
	 */
	private final TouchPositionListener hudListener = new GameSceneTouchListener(
			this);
	/**
	 * Callback given to the end-of-round scene in buildLevelScene.
	 */
	private final MenuCallback gameOverListener = new GameOverCallback(this);
	/**
	 * Listener for choices made on the pause overlay.
	 */
	private final ResultListener overlayListener = new PauseChoiceListener(this);

	private final CounterListener playFieldListener = new ScoreListener(this);

	private final CountListener timerListener = new ComboListener(this);

	private final ChoiceListener clearListener = new ActionListener(this);

	/**
	 * Counter panel picked by mode in initTimer; its points hold the stored best score for the
	 * mode and difficulty.
	 */
	CounterPanel timer;

	private final GridCallback resultListener = new BirdHitListener(this);

	private final ValueListener boardPausedListener = new GameStateListener(
			this);

	/**
	 * Game mode: 0 uses the per-difficulty best score and the result sound, 1 the mineral best
	 * score and the extended dialog, 2 the timer best score.
	 */
	int mode = 0;

	/**
	 * Passed to the playfield, board and counter, and in mode 0 the key for the stored best score.
	 */
	int difficulty = 1;

	
	
	
	
	/**
	 * Ends a round: the chosen scene is initialised and shown and the stones are removed, then
	 * mode 1 gets the stored best depth while other modes get the round score and the higher of
	 * score and counter points.
	 */
	final void buildLevelScene() {
		ScoreScene scoreScene;
		if (mode != 1) {
			scoreScene = new ResultScene(0, 0, 480, 800, EngineHolder.vertexBufferObjectManager);
		} else {
			scoreScene = new ExtendedLevelUpDialog(0, 0, 480, 800,
					EngineHolder.vertexBufferObjectManager);
		}
		
		// Only mode 0 plays the result sound, so mode 2 reaches the same result scene silently.
		if (mode == 0)
			SoundManager.getInstance().play(
					ResourceManager.getInstance().audio.resultSound);
		scoreScene.init();
		scoreScene.show((FadeListener) null);
		playField.removeStones();
		if (mode != 1) {
			int score1 = score;
			// Shows the larger of the score and the counter points, e.g. score 120 and 90
			// points gives 120.
			int score2 = timer.getPoints() > score ? timer.getPoints()
					: score;
			scoreScene.showScore(score1, score2);
		} else {
			((ExtendedLevelUpDialog) scoreScene).showBestDeep(
					GameDatabase.getInstance(EngineHolder.activity).getMineralBestDeep());
		}
		scoreScene.setCallback(gameOverListener);
		b(scoreScene);

		AdManager.loadAd(EngineHolder.activity);

	}

	/**
	 * Load the play field
	 */
	private void initPlayField() {
		// The playfield is always an ArcadeGameSprite here, which the cast on the next line relies
		// on.
		playField = new ArcadeGameSprite(difficulty);
		((ArcadeGameSprite) playField).setLevelListener(resultListener);
		playField.prepare();
		a((org.andengine.c.c.d) playField);
		b(playField);
		playField.setProgressListener(playFieldListener);
		playField.setSceneListener(timerListener);
	}

	/**
	 * Load the score board
	 */
	private void initBoard() {
		board = ScoreBoardFactory.getInstance().create(0, difficulty);
		board.setListener(boardPausedListener);
		b(board);
	}

	private void initTimer() {
		// The panel type depends on mode, so mode must already be set, as setMode ensures.
		timer = CounterPanelFactory.create(mode);
		timer.update();
		timer.setDisplayValue(difficulty);
		// The count starts at 0 and the points at the best score stored for the mode.
		timer.setCount(0);
		refreshTimer();
		b(timer);

	}

	private void initHud() {
		hud = new ScalingButton(399, 75, ResourceManager.getInstance().textures.pauseButton, EngineHolder.vertexBufferObjectManager);
		hud.setClickListener(hudListener);
		a((org.andengine.c.c.d) hud);
		b(hud);
	}

	private void initOverlay() {
		resultDialog = new ResultDialog(0, 0, 480, 800, EngineHolder.vertexBufferObjectManager);
		b(resultDialog);
		resultDialog.init();
		resultDialog.setListener(overlayListener);
		resultDialog.a(false);
	}

	/**
	 * Loads the counter's points by mode: mode 0 with difficulty 3 reads the level best score for
	 * 3, mode 1 the mineral best, mode 2 the timer best, and any other mode leaves 0.
	 */
	private void refreshTimer() {
		int points = 0;
		if (mode != 0) {
			if (mode == 1)
				points = GameDatabase.getInstance(EngineHolder.activity)
						.getMineralBestScore();
			else if (mode == 2) {
				points = GameDatabase.getInstance(EngineHolder.activity)
						.getTimerBestScore();
			}
		} else {
			points = GameDatabase.getInstance(EngineHolder.activity)
					.getLevelBestScore(difficulty);
		}
		timer.setPoints(points);
	}

	/**
	 * Set up the background
	 */
	public void initBackground() {
		org.andengine.c.e.e background = new org.andengine.c.e.e(0, 0,
				ResourceManager.getInstance().textures.background,
				EngineHolder.vertexBufferObjectManager);
		background.b(new org.andengine.c.e.e(
				(480 - ResourceManager.getInstance().textures.boardFrame
						.b()) / 2.0f,
				152, ResourceManager.getInstance().textures.boardFrame,
				EngineHolder.vertexBufferObjectManager));
		a(new org.andengine.c.c.a.b(background));
	}

	/**
	 * Configure the game
	 */
	public void setMode(final int mode, final int difficulty) {
		this.mode = mode;
		this.difficulty = difficulty;
		initScene();

	}

	/**
	 * Pauses play, fills a level-up dialog with score, count and extra points, and shows it with a
	 * listener carrying the level, extra points, score and the dialog; a banner ad follows.
	 */
	public void showLevelComplete(final int score, final int count,
			final int extraPoints, final int level) {
		pauseGame();
		final LevelUpDialog result = new LevelUpDialog(0, 0, 480, 800,
				EngineHolder.vertexBufferObjectManager);

		result.initLayout();
		result.updateScores(score, count, extraPoints);
		result.show(new ScoreSubmitListener(
				this, level, extraPoints, score, result));
		b(result);
		result.setListener(clearListener);
		AdManager.showBanner(EngineHolder.activity);

	}

	/** back button event **/
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// The back key opens the pause dialog only when the scene is neither animating nor paused;
		// either way the event then goes to the base scene.
		if (!isAnimating() && !isPaused()) {
			showPauseDialog();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void initScene() {
		
		initBackground();

		initPlayField();

		initBoard();

		initHud();

		initTimer();

		initOverlay();

	
	}

	public void disablePauseButton() {
		b((org.andengine.c.c.d) hud);

	}

	public void enablePauseButton() {
		a((org.andengine.c.c.d) hud);
	}

	/**
	 * Set by pauseGame and cleared by resumeGame and restartGame; onKeyDown and the activity's
	 * onPause read it so a paused game is not paused again.
	 */
	boolean paused = false;

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Stops the board timer and pauses play, then hides the selection cursor and gives the
	 * playfield a finish listener tied to this scene.
	 */
	public void onGameOver() {
		Logger.debug("GameScene", " [onGameOver] ");
		board.stopTimer();
		pauseGame();
		playField.hideSelectionCursor();
		playField.setFinishListener(new GameSceneSceneListener(this));
	}

	public void pauseGame() {
		Logger.debug("GameScene", " [pauseGame] ");
		paused = true;
		playField.pause();
		b((org.andengine.c.c.d) playField);
		board.stopTimer();
		disablePauseButton();
	}

	/**
	 * Posts an entity-tree update for each child built in initScene except the background, so
	 * setMode must have run first.
	 */
	public void releaseSprites() {
		// sprite recycle
		EngineTasks.postEntityTreeUpdate(hud);
		EngineTasks.postEntityTreeUpdate(resultDialog);
		EngineTasks.postEntityTreeUpdate(timer);
		EngineTasks.postEntityTreeUpdate(board);
		EngineTasks.postEntityTreeUpdate(playField);
	}

	/**
	 * cleanup the play field and bring the game back
	 */
	public void restartGame() {
		Logger.debug("GameScene", " [restartGame] ");
		// Clears the playfield, then resets scores, counter and score before the playfield
		// is attached again.
		playField.restart();
		a((org.andengine.c.c.d) hud);
		if (resultDialog.isOpen())
			resultDialog.hide((FadeListener) null);
		refreshTimer();
		board.resetScore();
		timer.setCount(0);
		score = 0;
		a((org.andengine.c.c.d) playField);
		paused = false;

	}

	/**
	 * Use this for resume game
	 */
	public void resumeGame() {
		// Resumes the playfield timer and board timer, enables the pause button and closes the
		// dialog if it is open.
		paused = false;
		Logger.debug("GameScene", " [resumeGame] ");
		playField.restartTimer();
		enablePauseButton();
		board.startTimer();

		a((org.andengine.c.c.d) playField);

		if (resultDialog.isOpen())
			resultDialog.hide((FadeListener) null);
	}

	/**
	 * The interstitial shows only when the overlay was closed, so calling this again while it is
	 * open only repeats the pause steps.
	 */
	public void showPauseDialog() {
		pauseGame();
		if (!resultDialog.isOpen()) {
			resultDialog.show((FadeListener) null);
			AdManager.showInterstitial(EngineHolder.activity);
		}
	}

	public void registerCallbacks() {
		playField.setIdleListener(new HudSceneListener(this));
	}

	

}
