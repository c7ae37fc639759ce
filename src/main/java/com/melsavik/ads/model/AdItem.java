/*
 * Holds one promoted app as parsed from the ad list: links, images, texts, version, category,
 * weight and a download flag, all kept in public fields. Two checks decide whether an entry is
 * kept: hasRequiredFields for app-list entries and hasAdFields for full-screen ad entries.
 * toString gives a compact dump for logs.
 */
package com.melsavik.ads.model;

import android.text.TextUtils;

public class AdItem {
	public String adImageUrl;
	public String iconUrl;
	public String description;
	public String name;
	public String packageName;
	public String url;
	public int version;
	public String category;
	public int weight;
	public String downloadUrl;
	public boolean downloadFlag;
	
	/**
	 * A list entry needs url, name, packageName and iconUrl; a null or empty value in any of them
	 * fails the check.
	 */
	public boolean hasRequiredFields() {
		if(TextUtils.isEmpty(this.url) || TextUtils.isEmpty(this.name) || TextUtils.isEmpty(this.packageName) || TextUtils.isEmpty(this.iconUrl)) {
			return false;
		}
		return true;
	}
	
	/**
	 * An ad entry needs url, adImageUrl and packageName, but no name or icon.
	 */
	public boolean hasAdFields() {
		if(TextUtils.isEmpty(this.url) || TextUtils.isEmpty(this.adImageUrl) || TextUtils.isEmpty(this.packageName)) {
			return false;
		}
		return true;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("icon=").append(this.iconUrl).append(",");
		sb.append("desc=").append(this.description).append(",");
		sb.append("name=").append(this.name).append(",");
		sb.append("pname=").append(this.packageName).append(",");
		sb.append("url=").append(this.url).append(",");
		sb.append("version=").append(this.version).append(",");
		sb.append("adimg=").append(this.adImageUrl).append(",");
		sb.append("dlink=").append(this.downloadUrl).append(",");
		sb.append("weight=").append(this.weight);
		sb.append("}");
		return sb.toString();
	}
}
