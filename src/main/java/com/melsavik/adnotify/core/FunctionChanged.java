/*
 * Checks whether any network reports CONNECTED, whatever broadcast arrives. Only then, and only if
 * the application is a FullScreenAdApp, it refreshes ad state and asks the ad core to schedule a
 * message ad. It passes along whether the broadcast was a package install and whether the device
 * is charging.
 */
package com.melsavik.adnotify.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melsavik.adnotify.util.AdUtils;
import com.melsavik.adnotify.util.Logger2;
import com.wf.dependency.FullScreenAdApp;

public class FunctionChanged extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger2.log("action:" + intent.getAction());

		boolean connected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
		if (infos != null) {
			for (NetworkInfo info : infos) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					connected = true;
					break;
				}
			}
		}
		if (connected && (context.getApplicationContext() instanceof FullScreenAdApp)) {
			FullScreenAdApp app = (FullScreenAdApp) context.getApplicationContext();
			// Any other action, including a null one, gives false here.
			boolean isPackageAdded = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
			boolean isCharging = AdUtils.isCharging(app);
			AdUtils.refreshState(context);
			app.getAdCore().scheduleMessageAd(isPackageAdded, isCharging);
		}
	}
}
