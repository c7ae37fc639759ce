/*
 * Shows a numbered list of full-screen apps, an optional auto-scrolling featured gallery with
 * navigation dots, and a banner ad area. A Timer runs ScrollTimerTask every six seconds on its own
 * thread. That task sends message 1 to scrollHandler, which advances the gallery and refreshes the
 * dots on the main thread. The gallery's selection listener stores the raw position in
 * selectedIndex, and updateDots reduces it modulo the featured count. Taps on list rows or gallery
 * items record stats and open the app through the application object.
 */
package com.melsavik.ads.activities;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melsavik.ads.AdConfig;
import com.melsavik.ads.AdManager;
import com.melsavik.ads.common.AdLoadListener;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.widget.AutoAdGallery;
import com.melsavik.megabirdsmatch.R;
import com.wf.dependency.FullScreenAdApp;

import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

public class MoreAppsListActivity extends ListActivity implements AdLoadListener {
    /**
     * MoreAppsListAdapter reads this list directly. It is set in onCreate before that adapter is
     * attached.
     */
    List<AdItem> apps;
    List<AdItem> featuredApps;
    AutoAdGallery gallery;
    /**
     * Raw gallery position, which can exceed the featured count, so every reader takes it modulo
     * that size.
     */
    int selectedIndex;
    private GalleryAdapter galleryAdapter;
    private LinearLayout navigationDots;
    private TextView featureGamesView;
    private MoreAppsListAdapter adapter;
    
    private Timer scrollTimer;
    /**
     * Created only when the gallery is shown, together with the timer whose task posts through it.
     */
    Handler scrollHandler;
    
    // Creates the navigation dots when create is true, otherwise only updates the selected one
    void updateDots( boolean create ) {
    	// The create pass appends one new dot per featured app rather than replacing existing
    	// ones, so it runs once, from onCreate. Example: with 5 apps and selectedIndex 12, dot 12
    	// % 5 = 2 gets the selected drawable.
    	if (create) {
    		int size = featuredApps.size();
    		for ( int i=0; i<size; i++ ) {
    			ImageView v = new ImageView(MoreAppsListActivity.this);
    	    	if (i!=(selectedIndex%size))
    	    		v.setImageDrawable(getResources().getDrawable(R.drawable.adcommon_dot_normal));
    	    	else
    	    		v.setImageDrawable(getResources().getDrawable(R.drawable.adcommon_dot_selected));
    	    	v.setPadding(5, 10, 5, 10);
    	    	navigationDots.addView(v);
    		}
    	} else {
    		int size = featuredApps.size();
    		for ( int i=0; i<size; i++ ) {
    			// Dots are found by child index, and a missing child is skipped.
    			ImageView v = ( ImageView )navigationDots.getChildAt(i);
    			if (v!=null) {
	    	    	if (i!=(selectedIndex%size))
	    	    		v.setImageDrawable(getResources().getDrawable(R.drawable.adcommon_dot_normal));
	    	    	else
	    	    		v.setImageDrawable(getResources().getDrawable(R.drawable.adcommon_dot_selected));
	    	    	v.setPadding(5, 10, 5, 10);
    			}
    		}
    	}
    }
    
    @Override
    public void onAdLoaded( JSONObject ad ) {
    	// The banner is reattached through runOnUiThread, so the view work runs on the main thread
    	// whichever thread reports the load.
    	runOnUiThread(new AdAreaRefreshTask(this));
    }
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adcommon_more_apps_listview );

        FullScreenAdApp app = ( FullScreenAdApp )getApplication();
        // The list must be loaded before setListAdapter below, because the adapter's count comes
        // straight from it.
        this.apps = app.getFullScreenApps();
        adapter = new MoreAppsListAdapter(this);
        
        // Initialize featured apps area
        featureGamesView = ( TextView )findViewById(R.id.feature_games);
        featureGamesView.setText(AdConfig.featuredTitle);
        featureGamesView.setOnClickListener(new MoreAppsTapListener(this));
        
        // setup image gallery
        gallery = (AutoAdGallery) findViewById(R.id.gallery);
        navigationDots = (LinearLayout) findViewById(R.id.navigation);
        gallery.setOnItemSelectedListener(new GallerySelectionListener(this));
        gallery.setOnItemClickListener(new GalleryItemClickListener(this));

        // wall ads.
        featuredApps = app.getOtherApps();
        // Hidden when there are no featured apps or the config turns the gallery off. The timer
        // and handler are then never created, which is why onDestroy null-checks the timer.
        if (featuredApps==null || featuredApps.size()<=0 || !AdConfig.featuredGalleryEnabled) {
        	gallery.setVisibility(View.GONE);
        	navigationDots.setVisibility(View.GONE);
        } else {
        	// show wall ads.
        	gallery.setVisibility(View.VISIBLE);
        	navigationDots.setVisibility(View.VISIBLE);
        	galleryAdapter = new GalleryAdapter(this, this, featuredApps);
	        gallery.setAdapter(galleryAdapter);
	        updateDots(true);
	        
	    	scrollHandler = new GalleryScrollHandler(this);
	
	        scrollTimer = new Timer();
	        // First scroll after 2 s, then every 6 s. The task runs on the Timer's thread, hence
	        // the hop through scrollHandler.
	        scrollTimer.scheduleAtFixedRate(new ScrollTimerTask(this),2000,6000);
    	}
        
        // Initialize main list
        setListAdapter(adapter);

    	AdManager.onCreate(this);
    	AdManager.attachBanner(this, (LinearLayout)findViewById(R.id.ad_area));
    }

	@Override
	protected void onDestroy() {
		// The timer is cancelled and cleared here, so no further scroll messages are sent from it
		// after destruction.
		AdManager.onStop(this);
		super.onDestroy();
		if (scrollTimer!=null) {
			scrollTimer.cancel();
			scrollTimer = null;
		}
	}

	@Override
	protected void onListItemClick( ListView l, View v, int position, long id) {
		// position indexes apps directly, matching the adapter's unwrapped rows.
		AdItem app = apps.get(position);
		if (app!=null) {
			FullScreenAdApp application = ( FullScreenAdApp )getApplication();
			// Stats tag is list[position], for example list[0] for the first row.
			application.buildStatsParams("list["+position+"]", app);
			application.openApp(this, app);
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
    }
}
