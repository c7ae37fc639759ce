/*
 * Shows a landscape interstitial ad as a centered image card over a dimmed, translucent window,
 * with a bordered frame and a close button at its top-right corner. A caller builds the Intent
 * with createIntent or createIntentWithFill, and onCreate reads it back, loads the close-button
 * bitmap from assets, lays out the views and reveals them with a zoom-and-fade animation. Click
 * listeners on the image and the close button, and the Back key, end the ad through closeAd, which
 * reports the outcome and may open the app. The asset bitmaps are recycled in onDestroy. AdManager
 * is told of pause and resume.
 */
package com.melsavik.ads.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melsavik.ads.AdManager;
import com.melsavik.ads.AdSettings;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.util.AdUtils;
import com.melsavik.ads.util.ConditionChecker;
import com.melsavik.ads.util.ImageCache;
import com.melsavik.ads.util.LogUtils;
import com.melsavik.ads.util.StreamUtils;
import com.melsavik.ads.widget.BorderView;
import com.melsavik.megabirdsmatch.R;
import com.wf.dependency.FullScreenAdApp;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Random;

public class LandFullScreenActivity extends Activity {
    private static Random random = new Random();
    private static DateFormat df = new SimpleDateFormat("yyMMdd");
    private ImageView adImageView;
    private ImageView adCloseView;
    private String packageName;
    private String imagePath;
    /**
     * Asset names for the decoded bitmaps; bitmaps is indexed in parallel, and index 0 is the
     * close button.
     */
    private String imageNames[] = {"close_btn.tex"};
    private Bitmap[] bitmaps = new Bitmap[imageNames.length];
    private RelativeLayout rootLayout ;
    private float screenWidth;
    private float screenHeight;
    private boolean isFull = false;
    private boolean isFill = false;
    private AdItem adItem;

    public static Intent createIntent(Activity activity, String packageName, String adImage, int duration){
        return createIntentWithFill(activity, packageName, adImage, duration, false);
    }

    /**
     * Returns null when the ad may not be shown, so callers must check. The extra keys must match
     * readIntentExtras; unlike the portrait variant no orientation extra is sent, because this
     * screen always forces landscape.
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
            intent.setClass(activity, LandFullScreenActivity.class);
        }
        return intent;
    }

    /**
     * Decodes each asset into the matching bitmaps slot and closes its stream; must run before the
     * close view is built, which reads bitmaps[0].
     */
    private void loadBitmaps(){
        for(int i=0, size=imageNames.length; i<size; ++i){
            InputStream is = StreamUtils.openAsset(this.getAssets(), imageNames[i]);
            bitmaps[i] = BitmapFactory.decodeStream(is);
            StreamUtils.closeQuietly(is);
        }
    }

    /**
     * Frees the native memory of the asset bitmaps; skips null slots and slots already recycled.
     */
    private void recycleBitmaps(){
        for(int i=0; i<bitmaps.length; ++i){
            if(bitmaps[i]!=null && !bitmaps[i].isRecycled()){
                bitmaps[i].recycle();
            }
        }
    }

    public void readIntentExtras() {
        Intent intent = this.getIntent();
        if(intent != null) {
            packageName = intent.getStringExtra("pname");
            imagePath = intent.getStringExtra("img");
            isFull = this.getIntent().getBooleanExtra("full", false);
            isFill = this.getIntent().getBooleanExtra("fill", false);
        }


        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("pname=").append(packageName).append(",");
        sb.append("adImg=").append(imagePath).append(",");
        sb.append("isFull=").append(isFull).append(",");
        sb.append("isFill=").append(isFill);
        sb.append("}");

        LogUtils.logMessage(sb.toString());
    }

    /**
     * If no app item was found this only finishes. An image click arrives as "adview" and is
     * reported as "yes"; the stats call gets "yes" only in fill mode and the raw state otherwise.
     */
    public void closeAd(String state, boolean isApp) {
        //close full screen ad
        if(adItem != null) {
            FullScreenAdApp app = (FullScreenAdApp)getApplicationContext();
            String act = state;
            if("adview".equalsIgnoreCase(state))
                act = "yes";

            if(isFill)
                app.buildStatsParams(act, this.adItem);
            else
                app.buildStatsParams(state, this.adItem);

            // The reported action always maps "adview" to "yes", whatever the fill mode.
            state = "adview".equalsIgnoreCase(state) ? "yes" : state;
            AdUtils.reportAction(app, adItem.packageName, state);

            if(isApp) {
                app.openApp(this, this.adItem);
            }
        }
        this.finish();
    }

    /**
     * Reveals rootLayout, which onCreate leaves invisible: over 500 ms it scales from 10% to full
     * size about its center while fading in, both sped up by one shared accelerate interpolator.
     */
    public final void showWithAnimation(){
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setStartOffset(0);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateInterpolator());
        rootLayout.startAnimation(animationSet);
        rootLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Landscape is forced, and the no-title feature is requested before setContentView, as the
        // framework requires.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        readIntentExtras();

        loadBitmaps();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.getWindow().setBackgroundDrawableResource(R.color.adcommon_land_fullscreen_transparent);

        // Metrics may still report portrait before rotation applies, so the larger side is swapped
        // into screenWidth to lay out for landscape either way.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // always lay out for landscape
        if(screenWidth < screenHeight) {
            float temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }

        FullScreenAdApp app = (FullScreenAdApp)getApplicationContext();

        adItem = app.findApp(packageName, true);

        rootLayout = new RelativeLayout(this);
        // Kept invisible until showWithAnimation, so the card does not flash at full size before
        // the animation starts.
        rootLayout.setVisibility(View.INVISIBLE);
        adImageView = new ImageView(this);
        adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fixed id lets the close view's ALIGN_TOP and ALIGN_RIGHT rules refer to the ad image.
        adImageView.setId(122);

        adCloseView = new ImageView(this);
        adCloseView.setScaleType(ImageView.ScaleType.FIT_XY);
        adCloseView.setImageBitmap(bitmaps[0]);
        // Card width is 750/854 of the screen width, height is 0.6 of that width, and the card is
        // centered. Example: on 1920x1080, width 1686.18, height 1011.71, left 116.91, top 34.14,
        // cast to a 1686x1011 view at (116, 34).
        float adWidth = screenWidth * 750 / 854;
        float adHeight = adWidth * 450 / 750;
        float leftMargin = (screenWidth - adWidth) / 2;
        float topMargin = (screenHeight - adHeight) / 2;
        // Alpha 51 of 255 dims the area around the card to about 20% black.
        rootLayout.setBackgroundColor(Color.argb(51, 0, 0, 0));
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams((int)adWidth, (int)adHeight);
        // The close button is 46 dp square and pinned 5 px inside the card's top-right corner.
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(AdUtils.dpToPx(this, 46), AdUtils.dpToPx(this, 46));
        closeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, adImageView.getId());
        closeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, adImageView.getId());
        closeLayoutParams.topMargin = 5;
        closeLayoutParams.rightMargin = 5;

        RelativeLayout.LayoutParams borderLayoutParams = new RelativeLayout.LayoutParams(AdUtils.dpToPx(this, 46), AdUtils.dpToPx(this, 46));
        borderLayoutParams.addRule(RelativeLayout.ALIGN_TOP, adImageView.getId());
        borderLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, adImageView.getId());
        // Border frame is 14 px larger than the card and offset 7 px up and left, so it overhangs
        // by 7 px on each side; in the example it is 1700x1025 at (109, 27).
        RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams((int)adWidth + 14, (int)adHeight + 14);
        adLayoutParams.leftMargin = (int)leftMargin;
        adLayoutParams.topMargin = (int)topMargin;
        rootLayout.addView(adImageView, adLayoutParams);
        rootLayout.addView(adCloseView, closeLayoutParams);
        adCloseView.setOnClickListener(new LandNoClickListener(this));

        borderParams.leftMargin = adLayoutParams.leftMargin - 7;
        borderParams.topMargin = adLayoutParams.topMargin - 7;
        // Added last, so it is drawn above both the card and the close button.
        BorderView borderView = new BorderView(this);
        rootLayout.addView(borderView, borderParams);

        setContentView(rootLayout);

        // The ad image comes only from the bitmap cache, under the file name derived from the img
        // extra.
        adImageView.setImageBitmap(ImageCache.loadBitmap(ImageCache.toFileName(this.imagePath)));
        adImageView.setOnClickListener(new LandAdViewClickListener(this));
        // The reveal starts only after the content view and image are in place.
        showWithAnimation();
    }

    @Override
    public void onDestroy() {
        // Bitmaps are recycled before the fields are cleared and the framework teardown runs.
        recycleBitmaps();
        adItem = null;
        packageName = null;
        imagePath = null;
        isFull = false;

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            closeAd("back", false);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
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

        // Full-screen mode is applied only when the launching screen was full screen; any failure
        // to set the flag is ignored.
        if(isFull) {
            //hide notification bar

            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception e) {
            }
        }
    }
}
