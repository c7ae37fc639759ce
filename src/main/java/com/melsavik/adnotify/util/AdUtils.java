/*
 * The ads module's AdUtils helpers under the adnotify package name.
 */
package com.melsavik.adnotify.util;

public class AdUtils extends com.melsavik.ads.util.AdUtils {
}
