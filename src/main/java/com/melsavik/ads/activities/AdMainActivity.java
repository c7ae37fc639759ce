/*
 * Shows one full-screen interstitial ad for a promoted package in a screen of its own. A caller
 * builds the launch Intent with createIntent or createIntentWithFill, and onCreate reads the
 * extras back under the same keys. It then draws the ad image as an animated GIF from the cache, a
 * cached bitmap, or a drawable resource. A touch-up inside closeArea (in 480x800 reference
 * coordinates) closes the ad as "no". A touch anywhere else closes it as "yes" and opens the
 * advertised app. Back closes it as "back", and a positive duration schedules AutoCloseTask.
 * AdManager is told of create, pause and resume.
 */
package com.melsavik.ads.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsavik.ads.AdManager;
import com.melsavik.ads.AdSettings;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.util.AdUtils;
import com.melsavik.ads.util.ConditionChecker;
import com.melsavik.ads.util.ImageCache;
import com.melsavik.ads.util.LogUtils;
import com.melsavik.ads.widget.splash.GifView;
import com.melsavik.megabirdsmatch.R;
import com.wf.dependency.FullScreenAdApp;

import java.io.File;
import java.io.FileInputStream;

public class AdMainActivity extends Activity {
    private int duration;
    private View adView;
    private String packageName;
    private String imagePath;
    /**
     * Skip-ad hit box in a 480x800 reference frame; touches are scaled into this frame before the
     * test, and Rect.contains excludes the right and bottom edges.
     */
    private Rect closeArea = new Rect(0, 0, 480, 150);
    /**
     * Device pixels per reference pixel, set in onCreate as width/480 and height/800; onTouchEvent
     * divides raw coordinates by these.
     */
    private float scaleX;
    private float scaleY;
    private boolean isFull = false;
    private boolean isFill = false;
    private boolean isPortrait = true;
    private AdItem adItem = null;
    String adTag;

    public static Intent createIntent(Activity activity, String packageName, String adImage, int duration){
    	return createIntentWithFill(activity, packageName, adImage, duration, false);
    }

    /**
     * Returns null when AdUtils.canShowAd or the configured show condition fails, so callers must
     * check before starting it. The extra keys here must match those read in readIntentExtras;
     * full and port record the caller's current window state so the ad screen can copy it.
     */
    public static Intent createIntentWithFill(Activity activity, String packageName, String adImage, int duration, boolean isFill){
    	Intent intent = null;
        if(AdUtils.canShowAd(activity) && ConditionChecker.isSatisfied(AdSettings.getShowCondition())){
            intent = new Intent();
            intent.putExtra("pname", packageName);
            intent.putExtra("img", adImage);
            intent.putExtra("duration", duration);
            intent.putExtra("full", AdUtils.isFullScreen(activity));
            intent.putExtra("fill", isFill);
            intent.putExtra("port", AdUtils.isPortrait(activity));
            intent.setClass(activity, AdMainActivity.class);
        }
        return intent;
    }

	/**
	 * Must run before any other setup in onCreate, because the orientation choice, the app lookup
	 * and the image choice all read these fields. A missing duration extra defaults to 8000 ms and
	 * a missing port extra to portrait.
	 */
	public void readIntentExtras() {
    	Intent intent = this.getIntent();
    	if(intent != null) {
    		packageName = intent.getStringExtra("pname");
    		imagePath = intent.getStringExtra("img");
    		duration = intent.getIntExtra("duration", 8000);
    		
    		isFull = this.getIntent().getBooleanExtra("full", false);
    		isPortrait = this.getIntent().getBooleanExtra("port", true);
            isFill = this.getIntent().getBooleanExtra("fill", false);
    	}
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append("{");
    	sb.append("pname=").append(packageName).append(",");
    	sb.append("adImg=").append(imagePath).append(",");
    	sb.append("duration=").append(duration).append(",");
    	sb.append("isFull=").append(isFull).append(",");
        sb.append("isFill=").append(isFill).append(",");
    	sb.append("isPort=").append(isPortrait);
    	sb.append("}");
    	
    	LogUtils.log("Ads.FullScreen", sb.toString());
    }
    
    /**
     * When findApp found no matching item, this only finishes the activity, with no stats and no
     * report. Otherwise it records the state ("yes", "no" or "back") through the application's
     * buildStatsParams and AdUtils.reportAction, and opens the app only when isApp is true.
     */
    public void closeAd(String state, boolean isApp) {
    	//close full screen ad
    	if(adItem != null) {
    		FullScreenAdApp app = (FullScreenAdApp)getApplicationContext();
            if(isFill)
                app.buildStatsParams(state, this.adItem);
            else
                app.buildStatsParams(state, this.adItem);

    		AdUtils.reportAction(app, adItem.packageName, state);
    		
    		if(isApp) {
    			app.openApp(this, this.adItem);
    		}
    	}
    	// Finishing happens in every case, so each close path ends the ad screen.
    	this.finish();
    }
    
    @Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
        
		this.readIntentExtras();
		
    	// Copies the launching screen's orientation from the port extra.
    	if(isPortrait) {
    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	} else {
    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	}
		
    	// The no-title feature has to be requested before setContentView further down.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	// adItem stays null when no app matches packageName, and that is what makes closeAd skip
    	// reporting.
    	adItem = ((FullScreenAdApp)getApplication()).findApp(packageName, true);
    	
    	RelativeLayout rootLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);
        
    	//display with own gif viewer
		if(imagePath != null && imagePath.toLowerCase().endsWith(".gif") && AdSettings.isGifSupported()) {
			// GIF path is taken only for a path ending in .gif (any case) while AdSettings allows
			// GIFs; the file is read from the cache directory under the name ImageCache derives
			// from the path.
			String fileName = ImageCache.toFileName(this.imagePath);
			
			GifView gifView = new GifView(this);
			adView = gifView;
	        try {
	        	gifView.setGifImage(new FileInputStream(AdSettings.cacheDir + File.separator + fileName));	
				
		        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        	adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		        rootLayout.addView(adView, adParams);
		        
		        // The list background is applied only on screens wider than 480 px, where the
		        // wrap-content GIF leaves space around it.
		        if(AdSettings.screenWidth>480)
		        	rootLayout.setBackgroundResource(R.drawable.adcommon_more_listbg);
	        }catch (Exception e) {
	        	// Any failure to open or decode the GIF clears adView, so the static image branch
	        	// below takes over.
	        	adView = null;
	        	e.printStackTrace();
			}
		}
        
        // Fallback image view stretches to fill the root layout.
        if(adView == null){
        	ImageView iv = new ImageView(this);
        	adView = iv;
        	RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        	rootLayout.addView(iv, imgParams);
            // An http(s) path is shown from the bitmap cache under its derived file name, not
            // downloaded here.
            if(imagePath != null && imagePath.startsWith("http")) {
            	Bitmap bmp = ImageCache.loadBitmap(ImageCache.toFileName(this.imagePath));
        		iv.setBackgroundDrawable(new BitmapDrawable(bmp));
        	} else {
        		// the image may be given as a resource id
        		int imgId = R.drawable.adcommon_full_b;
        		// A non-http path is parsed as a drawable id; a null or non-numeric value throws
        		// and keeps the default adcommon_full_b, so some image is always set.
        		try {
        			imgId = Integer.parseInt(this.imagePath);
        		} catch (Exception e){ }

        		iv.setBackgroundResource(imgId);
        	}
    	}
    	
        setContentView(rootLayout);
        
		DisplayMetrics metrics = new DisplayMetrics();
	    this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Example: a 1080x1920 display gives scaleX 2.25 and scaleY 2.4.
		scaleX = metrics.widthPixels/480f;
		scaleY = metrics.heightPixels/800f;
		
		// Posted on a Handler created on this thread's looper after duration ms; a duration of
		// zero or less leaves the ad open until it is touched or Back is pressed.
		if(duration > 0)
			new Handler().postDelayed(new AutoCloseTask(this), duration);

        AdManager.onCreate(this);
	}
    
    @Override
    public void onDestroy() {
    	// Clears per-ad state so nothing from this ad carries over.
    	adItem = null;
    	imagePath = null;
    	packageName = null;
    	isFull = false;
    	super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and counted as a "back" close, without opening the app.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			closeAd("back", false);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
    
    @Override
    public void onPause() {
        // AdManager is told of the pause before the framework's own handling.
        AdManager.onPause(this);
    	super.onPause();
    }
	
	@Override
	public void onResume() {
        super.onResume();

        AdManager.onResume(this);
		
		//hide notification bar
		try {
			// Full-screen flag is always set on resume here; any failure to set it is ignored.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {
		}
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Maps the touch into the 480x800 frame: with scale 2.25x2.4, a touch at (900, 300)
		// becomes (400, 125), which lies inside closeArea.
		int x = (int)(event.getX()/scaleX);
		int y = (int)(event.getY()/scaleY);
		
		if(event.getAction() == MotionEvent.ACTION_UP) {
			LogUtils.log("Ads.FullScreen", "x:"+x+",y:"+y+",click close position " + this.closeArea.contains(x, y));
			// Only the finger-up event acts, so each tap closes the ad once, with the outcome set
			// by whether it hit the skip area.
			if(this.closeArea.contains(x, y)) {
				//close when clicking on the area of 'skip ad'
				closeAd("no", false);
			} else {
				//open the advertised app
				closeAd("yes", true);
			}   	
		}
		// Every touch event is consumed, including down and move events, which are otherwise
		// ignored.
		return true;
	}
}
