/*
 * The ads module's stream helpers under the name StreamCopier.
 */
package com.melsavik.adnotify.util;

public class StreamCopier extends com.melsavik.ads.util.StreamUtils {
}
