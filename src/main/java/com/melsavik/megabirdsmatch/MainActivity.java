/*
 * Hosts the whole game: it sets up the engine, shows a splash scene whose callback is
 * LifecycleHandler, and moves between the main menu, level board and game scene by calling fadeIn
 * on one of them with a callback object carrying any level or mode. It also forwards lifecycle
 * events to the ad, tracking and sound helpers, and opens the game's pause dialog when the
 * activity pauses during play.
 */
package com.melsavik.megabirdsmatch;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.AdsApi;
import com.melsavik.ads.AdManager;
import com.melsavik.ads.common.AdLoadListener;
import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.BaseScene;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.fourlogiclabs.revmodule.AdView;
import com.wf.api.WFTracking;

import org.andengine.b.c.b;
import org.andengine.c.c.e;
import org.json.JSONObject;

public class MainActivity extends org.andengine.d.a.h implements AdLoadListener {
	
	

	/**
	 * Set elsewhere; backToMenuFromBoard and onStageSelected fail with a NullPointerException if it is
	 * still null.
	 */
	public BoardScene levelBoard;
	public e scene;
	/**
	 * onPause checks it for null before comparing it with the current scene.
	 */
	public GameScene gameScene;
	MainMenuScene mainMenu;
	SplashScene gameLoader;
	private LinearLayout adViewRoot;

	final PageListener menuListener = new MenuListener(this);
	/**
	 * Maps result codes: 0 shows the level board, 4 shares, and 5 and 6 start modes 1 and 2 at
	 * level 1.
	 */
	final GameResultListener commandListener = new CommandHandler(this);

	private final LifecycleCallback lifecycleListener = new LifecycleHandler(this);
	private AdView _adView;
	/**
	 * Counts onResume calls; from the second one on, music restarts even when the menu check
	 * fails.
	 */
	private int resumeCount = 0;

	private AdView genAdView(View v) {
		return new AdView(v, "megabirdsmatch", "00000000", "000000");
	}

	@Override
	protected void onDestroy() {
		_adView.stop();
		AdManager.onStop(this);
		super.onDestroy();
	}

	/**
	 * Empty hook that DelayedStartRunnable calls after startLoading.
	 */
	final void onIdle() {
	}

	final void startLoading() {
		gameLoader.fadeIn(new SceneStartCallback(this));
	}

	@Override
	protected int a() {
		return R.layout.activity_main;
	}
	@Override
	public b c() {
		// The 480 by 800 area set here matches the sizes GameScene gives its dialogs.
		final org.andengine.b.a.a_2 camera = new org.andengine.b.a.a_2(0, 0, 480, 800);
		final b engineOptions =
				new b(true, org.andengine.b.c.e.PORTRAIT_FIXED,
						new org.andengine.b.c.a.b(), camera);
		engineOptions.d().b(true);
		engineOptions.d().a(true);
		camera.a(-100, 100);

		return engineOptions;
	}

	

	@Override
	protected void d() {
    // onPause and onResume re-initialise EngineHolder with this activity if its activity is null.
    EngineHolder.init(this);
		ResourceManager.getInstance().splash.load();
		gameLoader = new SplashScene(this);
	}

	@Override
	protected e e() {
	  scene = new e();
		gameLoader.load();
		scene.a(gameLoader);
		runOnUiThread(new LoadStartRunnable(this));
		gameLoader.setCallback(lifecycleListener);
		return scene;
	}

	

	public void onStageSelected(final int level) {
		levelBoard.fadeIn(new LevelLoadCallback(this, level));
	}

	@Override
	public void f() {
		// After super.f() and handing ResourceReleaseRunnable to a(), it forces a collection and
		// ends the process with status 0.
		super.f();
		a(new ResourceReleaseRunnable(this));
		System.gc();
		System.exit(0);
	}

	public void showLevelBoard() {
		mainMenu.fadeIn(new BoardLoadCallback(this));

	}

	public void startGameMode(final int mode, final int level) {
		mainMenu.fadeIn(new TimedLevelCallback(this, mode, level));
	}

	public void backToMenuFromGame() {
		gameScene.fadeIn(new GameToMenuCallback(this));
	}

	public void backToMenuFromBoard() {
		levelBoard.fadeIn(new BoardToMenuCallback(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AdsApi.start(this.getApplicationContext());
		super.onCreate(savedInstanceState);
		AdManager.onCreate(this);

		RelativeLayout adView = (RelativeLayout) findViewById(R.id.adView);
		_adView = genAdView(adView);
		adView.addView(_adView);

		String chartboostId = "68747470733A2F2";
		String secret = "F66246EBA14B40B5B3B6E71650261CBB3";
		Chartboost.startWithAppId(this, chartboostId, secret);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.onCreate(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key plays the click sound; once the root scene exists, the back key goes to the
		// BaseScene from scene.q() and its result is returned.
		SoundManager.getInstance().play(ResourceManager.getInstance().audio.clickSound);
		if (keyCode == KeyEvent.KEYCODE_BACK && scene != null)
		return ((BaseScene) scene.q()).onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		AdManager.onPause(this);
		super.onPause();
		if (EngineHolder.activity == null)
			EngineHolder.init(this);
		SoundManager.getInstance().pauseMusic();
		// Pausing mid-play opens the pause dialog, so the game waits on return; an animating or
		// already paused scene is left alone.
		if (gameScene != null && scene.q().equals(gameScene)) {
			if (gameScene.isAnimating() || gameScene.isPaused())
				return;
			gameScene.showPauseDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeCount++;
		boolean dismiss = false;
		// Music resumes here only once the main menu exists and has finished animating.
		if (mainMenu != null && !mainMenu.isAnimating()) {
			if (EngineHolder.activity == null)
				EngineHolder.init(this);
			SoundManager.getInstance().playMusic();
			dismiss = true;
		}
		// Example: if the first resume found no main menu, resumeCount is 1 and music stays off;
		// the second resume raises it to 2 and music plays.
		if (!dismiss && resumeCount >= 2) {
			SoundManager.getInstance().playMusic();
		}
		AdManager.onResume(this);
		// The banner is attached on each resume, and again by ShowAdRunnable whenever onAdLoaded
		// fires.
		AdManager.attachBanner(MainActivity.this,
				(LinearLayout) findViewById(R.id.ad_area));
		Log.d("debug", "onResume");
		WFTracking.startTrack();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Passes the elapsed realtime plus 60000 ms, one minute ahead.
		WFTracking.stopTrack(SystemClock.elapsedRealtime()+60000L);
	}

	@Override
	public void onAdLoaded(JSONObject info) {
		runOnUiThread(new ShowAdRunnable(this));
	}


	@Override
	protected int b() {
		return R.id.rendersurfaceview;
	}
}
