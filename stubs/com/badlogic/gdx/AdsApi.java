/*
 * Stand-in for the AdsApi ad SDK: the member MainActivity calls. It shows no ads.
 */
package com.badlogic.gdx;

import android.content.Context;

public class AdsApi {

	public static void start(Context context) {
	}
}
