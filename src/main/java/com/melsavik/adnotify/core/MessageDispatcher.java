/*
 * Routes Actions to FunctionService. Until a service is set, dispatched actions wait in a static
 * list and each such dispatch asks the system to start the service. setService then moves the
 * waiting actions into the service. The list and service are static, so every dispatcher instance
 * shares them.
 */
package com.melsavik.adnotify.core;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.melsavik.adnotify.util.Logger2;
import com.wf.dependency.FullScreenAdApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MessageDispatcher {

	private Context context;
	
	private MessageDispatcher self;
	
	private static List<Action> pendingMessages = new ArrayList<Action>();
	private static FunctionService service = null;
	
	private static Random random = new Random();
	
	public static Action createNotifyEvent(String url){
		return createMessageEvent(url,null);
	}
	
	public static Action createMessageEvent(String url,Message message){
		Action action = new Action();
		action.type = Action.TYPE_MESSAGE;
		action.args = new Object[]{url,message};
		return action;
	}
	
	public static Action createStringEvent(String url,String dataName){
		Action action = new Action();
		action.type = Action.TYPE_STRING;
		action.args = new Object[]{url,dataName};
		return action;
	}
	
	public MessageDispatcher(Context context){
		this.context = context;
		this.self = this;
	}
	
	public void setService(FunctionService service){
		if(service != null){
			// The service is told to start with this dispatcher before it receives the queued
			// actions.
			service.ensureStarted(self);
			synchronized (pendingMessages) {
				for(Action action:pendingMessages){
					service.addAction(action);
				}
				pendingMessages.clear();
				// Assigned inside the lock after draining, so a dispatch blocked on the lock sees
				// the service and hands it the action directly instead of adding to the
				// already-cleared list.
				MessageDispatcher.service = service;
			}
		}
		else{
			MessageDispatcher.service = service;
		}
	}
	
	public void dispatch(Action action){
		if(service != null){
			service.addAction(action);
		}
		else{
			synchronized (pendingMessages) {
				// Checked again under the lock because setService may have set the service between
				// the first check and acquiring the lock.
				if(service != null){
					service.addAction(action);
					return;
				}
				pendingMessages.add(action);
				
				Intent intent = new Intent(context,FunctionService.class);
				context.startService(intent);
			}
		}
	}
	
	public void scheduleMessageAd(boolean wifiConnect,boolean charging){
		if(context != null){
			// Only a FullScreenAdApp context schedules anything; other contexts return silently.
			if(context instanceof FullScreenAdApp){
				Action action = new Action();
				action.type = Action.TYPE_MESSAGE_AD;
				action.args = new Object[]{wifiConnect};
				
				// (2 + 0..2) * 1000 gives a start 2,000 to 4,000 ms after now; charging is only
				// logged, not passed in the action.
				int delay = (2+random.nextInt(3))*1000;
				Logger2.log("ready message ad delay " + (delay / 1000) + " seconds,wifiConnect:"+charging);
				action.startTimestamp = System.currentTimeMillis()+delay;
				dispatch(action);
			}
		}
	}
	
}
