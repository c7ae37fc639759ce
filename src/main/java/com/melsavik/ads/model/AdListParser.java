/*
 * Turns a raw JSON byte payload into two AdItem lists: "tp" entries (full-screen ads) and "list"
 * entries (app list). load must be called before the getters, which return the live lists. load
 * first updates shared AdConfig state, the featured title and the apps and images base URLs taken
 * from AdConfig.sourceUrl. It then parses tp before list, and both parsers turn relative file
 * names into full URLs with those base URLs. Parse errors are printed and swallowed, so a failure
 * leaves whatever items were added before it.
 */
package com.melsavik.ads.model;

import android.text.TextUtils;

import com.melsavik.ads.AdConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser {
	private byte[] rawJson;
	private List<AdItem> listItems;
	private List<AdItem> tpItems;
	private String appBaseUrl; 
	private String imageBaseUrl;
	
	public AdListParser(byte[] rawJson) {
		this.rawJson = rawJson;
		listItems = new ArrayList<AdItem>();
		tpItems = new ArrayList<AdItem>();
	}
	
	public List<AdItem> getListItems() {
		return listItems;
	}

	public List<AdItem> getTpItems() {
		return tpItems;
	}
	
	public void load() {
        JSONObject jsonObj;
		try {
			// The bytes are decoded with the platform default charset.
			jsonObj = new JSONObject(new String(rawJson));
			
			// The title is replaced only when the payload holds a non-empty string.
			AdConfig.featuredTitle = getString(jsonObj, "title", AdConfig.featuredTitle);
			
			if(!TextUtils.isEmpty(AdConfig.sourceUrl)) {
				// strip the last two path segments of the source url
				String baseUrl = AdConfig.sourceUrl;
				int idx = baseUrl.lastIndexOf('/');
				if(idx > 0) {
					baseUrl = baseUrl.substring(0, idx);
				}
				idx=baseUrl.lastIndexOf('/');
				if(idx > 0) {
					baseUrl = baseUrl.substring(0, idx);
				}

				AdConfig.appsBaseUrl = baseUrl + "/apps";
				
				// These base URLs stay null when sourceUrl is empty, and then item file names are
				// kept relative.
				appBaseUrl = AdConfig.appsBaseUrl;
				
				AdConfig.imagesBaseUrl = baseUrl + "/images";
				
				imageBaseUrl = AdConfig.imagesBaseUrl;
			}
			
			if(jsonObj.has("tp")) {
				parseTpItems(jsonObj.getJSONArray("tp"));
			}
			
			if(jsonObj.has("list")) {
				parseListItems(jsonObj.getJSONArray("list"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * A present but empty string, or a non-string value such as a number, which fails the cast,
	 * returns defVal.
	 */
	public String getString(JSONObject jobj, String key, String defVal) {
        if(jobj == null || !jobj.has(key))
        	return defVal;
        
        String data = null;
        try {
			data = (String) jobj.get(key);
			if(!TextUtils.isEmpty(data)) {
				defVal = data;
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}
        
        return defVal;
    }
	
	/**
	 * Accepts numbers or numeric strings, but only a result above zero replaces defVal; "0", "-3"
	 * or "abc" all return the default.
	 */
	public int getInt(JSONObject jobj, String key, int defVal) {
        if(jobj == null || !jobj.has(key))
        	return defVal;
        
        String data = null;
        int result = 0;
        
        try {
			data = jobj.get(key).toString().trim();
			result = Integer.parseInt(data);
			if(result > 0) {
				defVal = result;
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}
        
        return defVal;
    }
	
	/**
	 * Only "1", "on" or "true" (exact case, after trimming) give true; any other present value
	 * gives false, and defVal is used only when the key is absent or reading fails.
	 */
	public boolean getBoolean(JSONObject jobj, String key, boolean defVal) {
        if(jobj == null || !jobj.has(key))
        	return defVal;
        
        String data = null;
        try {
			data = jobj.get(key).toString().trim();
			if("1".equals(data) || "on".equals(data) || "true".equals(data)) {
				return true;
			} else {
				return false;
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}
        
        return defVal;
    }
	
	private void parseTpItems(JSONArray arr) {
		if(arr == null || arr.length() <= 0)
			return;
		
		for(int i = 0; i < arr.length(); i++) {
			JSONObject item;
			try {
				// A non-object entry throws ClassCastException, which this catch does not handle;
				// it escapes to load and stops all further parsing.
				item = (JSONObject) arr.get(i);
				
				AdItem ai = new AdItem();
				ai.url = getString(item, "url", "");
				ai.adImageUrl = getString(item, "adimg", "");
				ai.downloadUrl = getString(item, "dlink", "");
				
				if(TextUtils.isEmpty(ai.packageName) && ai.url != null && ai.url.startsWith("market://details?id=")) {
					ai.packageName = ai.url.substring(20);
				}
				
				// Runs before adImageUrl gets its base prefix, so the name swap works on the bare
				// file name: game_tp.png gives <apps>/game.apk.
				if(!TextUtils.isEmpty(appBaseUrl) && appBaseUrl.startsWith("http")) {
					if(!TextUtils.isEmpty(ai.downloadUrl)) {
						ai.downloadUrl = appBaseUrl + "/" + ai.downloadUrl;
					} else {
						String appName = ai.adImageUrl;
						appName = appName.replace("_tp.png", ".apk");
						
						ai.downloadUrl = appBaseUrl + "/" + appName;
					}
				}
				
				// With no icon given, it is derived as <images>/game_ic.png from the same bare ad
				// image name.
				if(!TextUtils.isEmpty(appBaseUrl) && appBaseUrl.startsWith("http")) {
					if(!TextUtils.isEmpty(ai.iconUrl)) {
						ai.iconUrl = imageBaseUrl + "/" + ai.iconUrl;
					} else {
						String iconName = ai.adImageUrl;
						iconName = iconName.replace("_tp.png", "_ic.png");
						
						ai.iconUrl = imageBaseUrl + "/" + iconName;
					}
				}
				
				if(!TextUtils.isEmpty(imageBaseUrl) && imageBaseUrl.startsWith("http")) {
					if(!TextUtils.isEmpty(ai.adImageUrl)) {
						ai.adImageUrl = imageBaseUrl + "/" + ai.adImageUrl;
					}
				}
				
				// Entries missing url, ad image or package name are dropped.
				if(ai.hasAdFields()) {
					this.tpItems.add(ai);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	private void parseListItems(JSONArray arr) {
		if(arr == null || arr.length() <= 0)
			return;
		
		for(int i = 0; i < arr.length(); i++) {
			JSONObject item;
			try {
				item = (JSONObject) arr.get(i);
				
				AdItem ai = new AdItem();
				ai.iconUrl = getString(item, "icon", "");
				ai.name = getString(item, "name", "");
				ai.description = getString(item, "desc", "");
				ai.packageName = getString(item, "pname", "");
				ai.url = getString(item, "url", "");
				ai.downloadUrl = getString(item, "dlink", "");
				// Missing or non-positive values fall back to version 100 and weight 10; category
				// defaults to Casual.
				ai.version = getInt(item, "version", 100);
				ai.category = getString(item, "category", "Casual");
				ai.downloadFlag = getBoolean(item, "download", false);
				ai.weight = getInt(item, "weight", 10);

				if(TextUtils.isEmpty(ai.packageName) && ai.url != null && ai.url.startsWith("market://details?id=")) {
					ai.packageName = ai.url.substring(20);
				}
				
				// A missing download link is derived from the icon name, or from packageName +
				// "_ic.png", with _ic.png turned into .apk: package com.x with no icon gives
				// <apps>/com.x.apk. This must happen before iconUrl is prefixed below.
				if(!TextUtils.isEmpty(appBaseUrl) && appBaseUrl.startsWith("http")) {
					if(!TextUtils.isEmpty(ai.downloadUrl)) {
						ai.downloadUrl = appBaseUrl + "/" + ai.downloadUrl;
					} else {
						String appName = TextUtils.isEmpty(ai.iconUrl) ? ai.packageName + "_ic.png" : ai.iconUrl;
						appName = appName.replace("_ic.png", ".apk");
						
						ai.downloadUrl = appBaseUrl + "/" + appName;
					}
				}
				
				// A missing icon becomes <images>/<packageName>_ic.png.
				if(!TextUtils.isEmpty(imageBaseUrl) && imageBaseUrl.startsWith("http")) {
					if(!TextUtils.isEmpty(ai.iconUrl)) {
						ai.iconUrl = imageBaseUrl + "/" + ai.iconUrl;
					} else {
						ai.iconUrl = imageBaseUrl + "/" + ai.packageName + "_ic.png";
					}
				}
				
				// Entries missing url, name, package name or icon are dropped.
				if(ai.hasRequiredFields()) {
					this.listItems.add(ai);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
}
