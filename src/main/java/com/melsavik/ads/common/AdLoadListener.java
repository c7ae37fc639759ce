package com.melsavik.ads.common;

import org.json.JSONObject;

/** An activity that puts the banner back into its ad area once the ad list has loaded. */
public interface AdLoadListener {
	/**
	 * AdManager always passes null for info.
	 */
	void onAdLoaded(JSONObject info);
}
