/*
 * AdLogger under the ads.util package name; its lines go to Log.d.
 */
package com.melsavik.ads.util;

import com.melsavik.ads.common.AdLogger;

public class Logger2 extends AdLogger {
}
