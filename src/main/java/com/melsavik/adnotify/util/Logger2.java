/*
 * The ads module's AdLogger under the adnotify package, logging under tag "Ads".
 */
package com.melsavik.adnotify.util;

import com.melsavik.ads.common.AdLogger;

public class Logger2 extends AdLogger {
}
