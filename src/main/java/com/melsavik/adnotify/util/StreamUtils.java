/*
 * The ads module's stream helpers under the adnotify package name.
 */
package com.melsavik.adnotify.util;

public class StreamUtils extends com.melsavik.ads.util.StreamUtils {
}
