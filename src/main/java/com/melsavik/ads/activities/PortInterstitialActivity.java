/*
 * Shows a portrait interstitial for one app. It has a background texture, an ad image, a download
 * button and a close image, all built in code and scaled from a 480x800 reference layout. The
 * image is an animated GIF read from the cache directory when allowed, otherwise a cached bitmap.
 * createIntentWithFill returns an intent only when ads may be shown, carrying the package, image,
 * duration and screen flags as extras. onCreate reads those extras before buildLayout uses them.
 * Image and download taps and the back key go through finishAd, which reports the event and may
 * open the app; textures loaded in buildLayout are recycled in onDestroy.
 */
package com.melsavik.ads.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melsavik.ads.AdManager;
import com.melsavik.ads.AppPrefs;
import com.melsavik.ads.util.AdAvailabilityChecker;
import com.melsavik.ads.util.AdUtils;
import com.melsavik.ads.util.BitmapCache;
import com.melsavik.ads.util.Logger2;
import com.melsavik.ads.util.StreamUtils;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.widget.BorderView;
import com.melsavik.ads.widget.splash.GifView;
import com.wf.dependency.FullScreenAdApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Random;

public class PortInterstitialActivity extends Activity {
    private RelativeLayout rootLayout;
    private Button downloadButton;
    private ImageView adImageView;
    ImageView closeImage;
    LinearLayout progressLayout;
    ProgressBar progressBar;

    private static Random random = new Random();

    /**
     * Order matters: index 0 is the background, 1 the normal download button, 2 the pressed
     * download button and 3 the close image. buildLayout refers to them by these indexes.
     */
    private String[] textureFiles = {
            "main_bg.tex", "download.tex", "download_click.tex", "cancel.tex",
    };

    private boolean fullScreen = false, fillScreen = false;
    private String packageName;
    private String adImage;
    private int duration;

    /**
     * Sizes and offsets in the 480x800 reference space, multiplied by the screen ratios in
     * buildLayout. buttonTop is changed in place there.
     */
    private int imageWidth = 418, imageHeight = 250, imagePadding = 3;
    private int imageTop = 202;
    private int buttonWidth = 217, buttonHeight = 116, buttonTop = 560;
    private int secondaryTop = 202, spacing = 70;

    /**
     * One slot per texture file, filled by loadTextures and recycled in onDestroy.
     */
    private Bitmap[] textures = new Bitmap[textureFiles.length];
    
    /**
     * Looked up by package name in buildLayout. It stays null when no app matches, and finishAd
     * then only closes.
     */
    private AdItem adItem = null;

    public static Intent createIntent(Activity context, String pname, String img, int dur) {
    	return createIntentWithFill(context, pname, img, dur, false);
    }

    /**
     * Returns null when ads can't be shown or the stored status isn't available, so callers must
     * check before starting it. The "full" extra records the caller's current full-screen state so
     * the ad can match it.
     */
    public static Intent createIntentWithFill(Activity context, String pname, String img, int dur, boolean drawFill) {
        if (AdUtils.canShowAd(context) && AdAvailabilityChecker.isAvailable(AppPrefs.getGpStatus())) {
	        Intent mIntent = new Intent();
	        mIntent.putExtra("pname", pname);
	        mIntent.putExtra("img", img);
	        mIntent.putExtra("duration", dur);
	        mIntent.putExtra("full", AdUtils.isFullScreen(context));
	        mIntent.putExtra("fill", drawFill);
	        mIntent.setClass(context, PortInterstitialActivity.class);
	        return mIntent;
	    } else {
	        return null;
	    }
    }

    private void loadTextures() {
        for (int i = 0; i < textureFiles.length; i++) {
            // BitmapFactory.decodeStream returns null for undecodable data, which leaves that slot
            // null.
            InputStream is = StreamUtils.openAsset(getAssets(), textureFiles[i]);
            textures[i] = BitmapFactory.decodeStream(is);
            StreamUtils.closeQuietly(is);
        }
    }

    private void recycleTextures() {
        for (int i = 0; i < textures.length; i++) {
            // Null and already-recycled bitmaps are skipped, so a second call does nothing.
            if (textures[i] != null && !textures[i].isRecycled()) {
                textures[i].recycle();
            }
        }
    }

    private void buildLayout() {
        // buttonTop is adjusted: the status bar height is subtracted when not full screen, and 25
        // is added otherwise. Example: with a 38 px status bar, 560 becomes 522 before scaling.
        if (!fullScreen) {
            buttonTop -= AdUtils.getStatusBarHeight(this);
        } else {
        	buttonTop += 25;
        }

        // Textures must be loaded before the background and the button drawables below use them.
        loadTextures();
        
        adItem = ((FullScreenAdApp)getApplicationContext()).findApp(packageName, true);

        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundDrawable(new BitmapDrawable(textures[0]));
        // Kept hidden until startEntryAnimation makes it visible at the end of this method.
        rootLayout.setVisibility(View.GONE);

        // Example: on 720x1280 both ratios are 1.5, so the 418x250 image becomes 627x375. Image
        // width and height both use wRate to keep the aspect ratio, while top margins use hRate.
        float wRate = (float) AppPrefs.screenWidth / (float) 480;
        float hRate = (float) AppPrefs.screenHeight / (float) 800;
        boolean gifShown = false;

        setContentView(rootLayout, new RelativeLayout.LayoutParams(-1,-1));

        // The GIF path is taken only when the name ends in .gif in any case and the flash feature
        // is on.
        if (adImage != null && adImage.toLowerCase().endsWith(".gif") && AppPrefs.isFlashFeature()) {
            // GIF
            GifView gifView = new GifView(this);
			String filename = BitmapCache.getFileName(adImage);
			String fullPath = AppPrefs.cacheDir + File.separator + filename;
			// The file is opened and decoded before any view is added. A failure here, such as a
			// missing cached file, leaves gifShown false, so the static image path runs instead.
			try {
    			InputStream inputStream = new FileInputStream(fullPath);
			    gifView.setGifImage(inputStream);
            	gifView.setId(101);
				int tmpPadding = (int) (imagePadding * wRate);
				gifView.setPadding(tmpPadding, tmpPadding, tmpPadding, tmpPadding);
				gifView.setBackgroundColor(Color.WHITE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (imageWidth * wRate),
				        (int) (imageHeight * wRate));
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// Scaled 202 minus 20 px on screens 320 wide or narrower. Example: at 320x480,
				// hRate is 0.6, so 202 * 0.6 = 121.2, minus 20 gives 101.
				params.topMargin = (int) (imageTop * hRate - (AppPrefs.screenWidth <= 320 ? 20 : 0));
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				rootLayout.addView(gifView, params);
				
				// The border is 14 px larger than the image in each dimension and sits 7 px
				// higher, so it frames the image.
				RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams((int) (imageWidth * wRate)+14,
				        (int) (imageHeight * wRate)+14);
				borderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				borderParams.leftMargin = params.leftMargin - 7;
				borderParams.topMargin = params.topMargin - 7;
				
				BorderView border = new BorderView(this);
				rootLayout.addView(border,borderParams);
				
				gifView.setOnClickListener(new PortGifClickListener(this));
				gifShown = true;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
        }
        
        // Same id 101 as the GIF view; this static view is built only when the GIF was not shown.
        if (!gifShown) {
            adImageView = new ImageView(this);
        	adImageView.setId(101);
			int tmpPadding = (int) (imagePadding * wRate);
			adImageView.setPadding(tmpPadding, tmpPadding, tmpPadding, tmpPadding);
			adImageView.setBackgroundColor(Color.WHITE);
			adImageView.setScaleType(ScaleType.FIT_XY);
		    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (imageWidth * wRate),
		            (int) (imageHeight * wRate));
		    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		    params.topMargin = (int) (imageTop * hRate - (AppPrefs.screenWidth <= 320 ? 20 : 0));
		    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			String filename = BitmapCache.getFileName(adImage);
		    // Loads the bitmap cached under the file name BitmapCache derives from the ad image
		    // name.
		    Bitmap bitmap = BitmapCache.loadBitmap(filename);
	        adImageView.setImageBitmap(bitmap);
	        rootLayout.addView(adImageView, params);
	        
	        // on image click.
	        adImageView.setOnClickListener(new PortImageClickListener(this));
	    }

        // Download button
        downloadButton = new Button(this);
        downloadButton.setId(102);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed state must come before the empty default set, because StateListDrawable
        // picks the first match and the empty set matches every state.
        stateListDrawable.addState(new int[] {
            android.R.attr.state_pressed
        }, new BitmapDrawable(textures[2]));
        stateListDrawable.addState(new int[] {}, new BitmapDrawable(textures[1]));// default
        downloadButton.setBackgroundDrawable(stateListDrawable);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                (int) (buttonWidth * wRate), (int) (buttonHeight * wRate));
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Example: full screen on 480x800 gives (560 + 25) * 1.0 = 585, with 5 px less on screens
        // 320 wide or narrower.
        buttonParams.topMargin = (int) (buttonTop * hRate - (AppPrefs.screenWidth <= 320 ? 5 : 0));
        rootLayout.addView(downloadButton, buttonParams);
		
		downloadButton.setOnClickListener(new PortDownloadClickListener(this));
		
        // Full screen close button
        closeImage = new ImageView(this);
        closeImage.setScaleType(ScaleType.FIT_XY);
        closeImage.setImageBitmap(textures[3]);
        closeImage.setVisibility(View.VISIBLE);
        // A 30 dp square pinned top-right with 5 px margins.
        RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(AdUtils.dipToPx(this, 30), AdUtils.dipToPx(this,
                30));
        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeBtnParams.topMargin = 5;
        closeBtnParams.rightMargin = 5;
        rootLayout.addView(closeImage, closeBtnParams);

		closeImage.setOnClickListener(new PortCloseClickListener(this));
		
	    // Progress bar
	    progressLayout = new LinearLayout(this);
        // Reuses the close button's params, so the progress layout occupies the same top-right
        // slot.
        rootLayout.addView(progressLayout, closeBtnParams);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleSmall);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-2,-2);
        progressParams.gravity = Gravity.CENTER_VERTICAL;
        progressParams.leftMargin = 5;
        progressLayout.addView(progressBar, progressParams);
		
		// Runs after all views are added and makes the root visible.
		startEntryAnimation();

		// Posted after duration ms, which defaults to 8000 when the extra is absent.
		new Handler().postDelayed(new PortAutoCloseTask(this), duration);
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            packageName = intent.getStringExtra("pname");
            adImage = intent.getStringExtra("img");
            duration = intent.getIntExtra("duration", 8000);
            // Both flags default to false when their extras are absent.
            fullScreen = (getIntent().getBooleanExtra("full", false));
            fillScreen = (getIntent().getBooleanExtra("fill", false));
        }
        String logtxt = "";
        logtxt += "pname=" + packageName + ",";
        logtxt += "adImg=" + adImage + ",";
        logtxt += "duration=" + duration + ",";
        logtxt += "isFill=" + fillScreen + ",";
        logtxt += "isFull=" + fullScreen;
        Logger2.log("Ads.Port", "{" + logtxt + "}");
    }

    /**
     * Records stats and reports the event, then optionally opens the app, and closes. When no
     * matching item was found, it only closes.
     */
    public void finishAd( String adtag, boolean openApp ) {
        if (adItem != null) {
        	FullScreenAdApp app = ( FullScreenAdApp )getApplicationContext();
        	// With fill on, an "adview" tag is recorded as "yes"; otherwise the tag is recorded
        	// unchanged.
        	if (fillScreen)
            	app.buildStatsParams("adview".equalsIgnoreCase(adtag) ? "yes" : adtag, adItem);
            else
            	app.buildStatsParams(adtag, adItem);
        	// The reported event maps "adview" to "yes" regardless of fill. A GIF tap reports
        	// "yes"; a back press reports "back".
        	String view = "adview".equalsIgnoreCase(adtag) ? "yes" : adtag;
        	AdUtils.reportAdEvent(app,adItem.packageName,view);
			if (openApp) {
            	app.openApp(PortInterstitialActivity.this, adItem);
			}
        }
        // Runs even when no app matched, so each call closes the activity.
        finish();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public final void startEntryAnimation() {
        // Scales from 10% to full size around the centre while fading in, over 500 ms on an
        // accelerating curve.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setStartOffset(0);
        animationSet.setDuration(500l);
        animationSet.setInterpolator(new AccelerateInterpolator());
        rootLayout.startAnimation(animationSet);
        rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which buildLayout calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Extras come first because buildLayout depends on fullScreen, adImage, packageName and
        // duration.
        readIntentExtras();
        buildLayout();
    }

    @Override
    public void onDestroy() {
        // Frees the texture bitmaps loaded in buildLayout.
        recycleTextures();
        adItem = null;
        packageName = null;
        adImage = null;
        fullScreen = false;
        super.onDestroy();
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is consumed: finishAd records "back", opens nothing and closes.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		finishAd("back", false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
    public void onPause() {
        AdManager.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
    	super.onResume();
    	AdManager.onResume(this);
    	try {
	        if (fullScreen) {
	            // Full screen is reapplied on each resume, and any exception from the window is
	            // ignored.
	            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        }
    	} catch (Exception ignored) {
    		
    	}
    }
}
