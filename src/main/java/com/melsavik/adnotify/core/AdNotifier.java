/*
 * Posts promotional notifications for apps that are not installed and schedules a delayed
 * interstitial after launch. notifyPackage and notifyMessage share one persisted last-send time
 * and send count in AppPrefs. Each first calls resetCountIfNewPeriod. It sends only if the
 * interval since the last send has passed and the period's count is below its cap, and afterwards
 * it stores the new time and count. onAdEvent hands the first uninstalled app of the host's list
 * to notifyPackage, and showLaunchAd posts a LaunchTask to a Handler after a randomized delay.
 */
package com.melsavik.adnotify.core;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.melsavik.ads.AdConfig;
import com.melsavik.ads.AppPrefs;
import com.melsavik.adnotify.util.AdAvailabilityChecker;
import com.melsavik.adnotify.util.AdUtils;
import com.melsavik.adnotify.util.Logger2;
import com.melsavik.ads.model.AdItem;
import com.wf.dependency.FullScreenAdApp;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

@SuppressWarnings("deprecation")
public class AdNotifier {
    private NotificationManager notificationManager;
    private FullScreenAdApp context;
    /**
     * Small icons picked at random for each notification, from platform drawables so no app
     * resources are needed.
     */
    public static final int[] ICONS = {
            android.R.drawable.star_on, android.R.drawable.ic_input_add,
            android.R.drawable.btn_star_big_on, android.R.drawable.btn_star,
            android.R.drawable.star_big_on
    };

    /**
     * Suffixes appended to the configured name in notifyMessage's body text, one chosen at random.
     */
    public static final String[] adTexts = {"Classic Free! -Tap to View", "Hot Free! -Tap to Play", "Top Free! -Play it Now", "Free Game! -Try it Now"};

    /**
     * Title suffixes appended to the app name in notifyPackage, one chosen at random.
     */
    public static final String[] titles = {"Classic Free!", "Hot Free!", "Top Free!", "Free Game!"};

    public AdNotifier(FullScreenAdApp context) {
        this.context = context;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    private static Random random = new Random();

    private static int SECONDS_PER_DAY = 60 * 60 * 24; //per day value

    /**
     * 86,400 * 1000 = 86,400,000 ms, which still fits in an int before widening to long.
     */
    private static long intervalMillis = SECONDS_PER_DAY * 1000;

    /**
     * 进入新周期时重置发送次数
     * @param count 次数
     * @param intervalFromConfig 配置的时间
     */
    private void resetCountIfNewPeriod(int count,long intervalFromConfig) {
        // The interval computed below only feeds the log line; the decision rests on lastTime
        // alone.
        long lastTime = AppPrefs.getLastMsgTime();
        int extCount = AppPrefs.getMsgCount();
        long now = System.currentTimeMillis();
        long interval = intervalFromConfig;
        // A count of zero with a non-positive interval would divide by zero here, so callers pass
        // a positive interval or a count above zero.
        if(interval <= 0){
            interval = intervalMillis / count;
        }
        Logger2.log("Ads.Message",""+((now - lastTime) / 1000)+",config count:" + count + ",already extcount:" + extCount + ",interval seconds:"+interval / 1000);
        // check if it's a new period?
        if (AdUtils.isNewDay(lastTime)) {
            // reset count
            AppPrefs.setMsgCount(0);
            Logger2.log("in next period day,so reset message count value 0");
        }
        else if(now < lastTime){
            // something wrong?
            // 为何当前时间 < 上次处理时间?八成是系统日期被修改过...
            AppPrefs.setLastMsgTime(-1L);
            Logger2.log("why date has wrong?,so reset message count value 0");
        }

    }

    /**
     * Keeps each uninstalled package from packageList unless one of its filter packages is
     * installed, and maps it to configMap's value for that package name. Filter keys are 1-based
     * by position and empty entries still use up an index: for ["a", "", "b"], b reads "filter3".
     * With filter3 = "c,d", b is kept only if neither c nor d is installed. The LinkedHashMap
     * keeps input order, and a repeated name keeps its first position.
     */
    public Map<String,String> filterPackageNames(String[] packageList,Map<String,String> configMap){
        Map<String,String> apps = new LinkedHashMap<String,String>();
        // A null or empty list yields an empty map rather than null.
        if(packageList != null && packageList.length > 0){
            for(int i = 0 ; i < packageList.length;i++){
                String packageName = packageList[i];
                if(TextUtils.isEmpty(packageName)){
                    continue;
                }
                boolean isValid = false;
                //如果包名没有安装
                if(!context.isInstalled(packageName)){
                    isValid = true;
                    String filterNames = configMap.get("filter"+(i+1));
                    if(!TextUtils.isEmpty(filterNames)){
                        String[] filters = AdUtils.split(filterNames, ",",true);
                        for(int j = 0;j < filters.length;j++){
                            if(!TextUtils.isEmpty(filters[j]) && context.isInstalled(filters[j])){
                                isValid = false;
                                break;
                            }
                        }
                    }
                }
                if(isValid){
                    apps.put(packageName, configMap.get(packageName));
                }
            }
        }
        Logger2.log("Ads.Message", "filterPackageNames execute return value " + apps);
        return apps;
    }

    public void showLaunchAd(Activity activity){

        // Without a network nothing is scheduled, and a retry interval of 0 also disables the
        // launch ad.
        if(AdUtils.isNetworkAvailable(activity)){
            int interval = AdConfig.retryIntervalSeconds;
            Logger2.log("Ads.Launch", "AD_LAUNCH_INTERVAL_CONFIG:" + interval);
            if(interval != 0){ //launchInterval
                int count = AdConfig.appStartCount;
                //预加载的count先定下来
                int secondsShift = 3;
                int unit = 8;
                // random.nextInt(count) needs appStartCount above zero, otherwise it throws. With
                // count 10, loadSeconds ranges over (3..12) * 8 = 24..96.
                int loadSeconds = (secondsShift+random.nextInt(count)) * unit;
                // 基础延迟秒数
                int delaySeconds = 150;
                Logger2.log("Ads.Launch", "start app count:"+count+",unit:"+loadSeconds+",delay:" + delaySeconds);
                delaySeconds = delaySeconds - loadSeconds;
                // With loadSeconds 96, 150 - 96 = 54 falls below 60 and is replaced by 45..59, so
                // the delay never drops under 45 seconds.
                if(delaySeconds < 60){
                    delaySeconds = 45 + random.nextInt(15);
                    Logger2.log("Ads.Launch", "reset delay times:"+delaySeconds);
                }
                int delay = delaySeconds * 1000;
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new LaunchTask(this,activity), delay);
            }
        }
    }

    /** Notifies the first app of the list that is not installed. */
    public void onAdEvent(boolean wifiConnect){
        for(AdItem item : context.getFullScreenApps()){
            if(!context.isInstalled(item.packageName)){
                notifyPackage(wifiConnect, item.packageName);
                // Stops after the first uninstalled item even when notifyPackage ends up sending
                // nothing, so later items are not tried in the same call.
                return;
            }
        }
    }

    public void notifyPackage(boolean wifiConnect,String packageName){
        if(AdUtils.isNetworkAvailable(context)){

            if(context.isInstalled(packageName)){
                Logger2.log("Ads.Message", "package name:"+ packageName + ",has install...");
            }
            else {
                AdItem item = context.findApp(packageName, false);
                if(item != null){
                    if(item.url != null && item.url.startsWith("market://")){
                        AdAvailabilityChecker.isGpAvailable(AppPrefs.getGpStatus());
                    }

                    int config_count = 3;
                    // Sends allowed per day are derived from the refresh interval: 28,800 s gives
                    // 3, 43,200 gives 2, and 14,400 gives 6, which exceeds 5 and falls back to 3.
                    // A negative interval also falls back to 3. One above 86,400 gives 0, so no
                    // send happens, and 0 itself throws on the division.
                    int configCount = SECONDS_PER_DAY / AdConfig.refreshIntervalSeconds;

                    if(configCount < 0){
                        config_count = 3;
                        Logger2.log("Ads.Message", "config interval is error,count is "+configCount+",so reset count is 3");
                    }
                    else if(configCount > 5){
                        config_count = 3;
                        Logger2.log("Ads.Message", "config interval is too mini,count is "+configCount+",so reset count is 3");
                    }
                    else{
                        config_count = configCount;
                    }


                    // Must run before the reads below so a new day's reset or a clock-skew
                    // correction is seen by the checks.
                    resetCountIfNewPeriod(config_count,AdConfig.refreshIntervalSeconds*1000);
                    long lastTime = AppPrefs.getLastMsgTime();
                    long now = System.currentTimeMillis();
                    int extCount = AppPrefs.getMsgCount();

                    //通知的时间间隔
                    if(now - lastTime > AdConfig.refreshIntervalSeconds*1000){
                        if(extCount < config_count){
                            int icon = ICONS[random.nextInt(ICONS.length)];

                            String title = titles[random.nextInt(titles.length)];

                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                                    .setSmallIcon(icon)
                                    .setContentTitle(item.name + " " + title)
                                    .setContentText(item.description);

                            builder.setTicker("Free Game of the Day");
                            builder.setAutoCancel(true);

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
                            // For market details or search links while the Play Store is reported
                            // available, the intent is pinned to the component of that package's
                            // launch intent so the link opens there.
                            if (AdAvailabilityChecker.isGpAvailable(AppPrefs.getGpStatus()) && (item.url.startsWith("market://details?id=") || item.url.startsWith("market://search?q="))) {
                                ComponentName componentName = context.getPackageManager().getLaunchIntentForPackage(FullScreenAdApp.playStorePackage).getComponent();
                                intent.setComponent(componentName);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent so
                            // the new intent's contents are the ones delivered.
                            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                            builder.setContentIntent(pi);

                            Notification notification = builder.build();

                            /**判断是否为勿扰时间*/
                            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                            /**勿扰设置*/
                            if (wifiConnect) {
                                notification.defaults |= Notification.DEFAULT_SOUND;
                                notification.defaults |= Notification.DEFAULT_VIBRATE;
                                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                            }
                            else {
                                if(hour >= 9 && hour <= 21) {
                                    notification.defaults |= Notification.DEFAULT_SOUND;
                                }
                            }


                            // Using the URL's hash as the id makes a later notification for the
                            // same URL replace the earlier one instead of stacking.
                            int notificationId = item.url.hashCode();
                            notificationManager.notify(notificationId, notification);

                            // Time and count are stored only after notify, so a run that posts
                            // nothing does not use up the period's quota.
                            AppPrefs.setLastMsgTime(now);
                            AppPrefs.setMsgCount(extCount+1);

                            context.buildStatsParams("item", item);
                        }
                        else{
                            Logger2.log("this current period[day] is finished...");
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the keys action, count, interval, title, name, sound, vibrate, light and pname from
     * config. Without action nothing is sent, and a missing count of 0 also blocks every send,
     * since extCount < 0 never holds.
     */
    public void notifyMessage(boolean wifiConnect,Map<String,String> config){
        if(AdUtils.isNetworkAvailable(context)){
            String uri = config.get("action");
            if(uri != null && uri.startsWith("market://")){
                AdAvailabilityChecker.isGpAvailable(AppPrefs.getGpStatus());
            }
            Logger2.log("Ads.Message", "message execute with params " + config);
            int count = AdUtils.parseInt(config.get("count"), 0);
            int configInterval = AdUtils.parseInt(config.get("interval"), 0);
            //确定是否重置每天发送的次数
            long interval = configInterval * 1000;
            if(interval <= 0){
                // With count 4 and no interval, the gap becomes 86,400,000 / 4 = 21,600,000 ms, or
                // 6 hours; Math.max keeps a zero count from dividing by zero.
                interval = intervalMillis / Math.max(count, 1);
            }
            resetCountIfNewPeriod(count,interval);

            long lastTime = AppPrefs.getLastMsgTime();
            long now = System.currentTimeMillis();
            int extCount = AppPrefs.getMsgCount();

            //判断时间间隔
            if(uri != null && now - lastTime > interval){
                //每个周期，规定的次数
                if(extCount < count){
                    String target = config.get("action");

                    String title = config.get("title");

                    String name = config.get("name");

                    String text = name + " " + adTexts[random.nextInt(adTexts.length)];

                    int icon = ICONS[random.nextInt(ICONS.length)];
                    if(TextUtils.isEmpty(title)){
                        title = "Free Game of the Day";
                    }
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                            .setSmallIcon(icon)
                            .setContentTitle(title)
                            .setContentText(text);
                    builder.setTicker(title);
                    builder.setAutoCancel(true);

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));

                    if (AdAvailabilityChecker.isGpAvailable(AppPrefs.getGpStatus()) && (target.startsWith("market://details?id=") || target.startsWith("market://search?q="))){
                        ComponentName componentName = context.getPackageManager().getLaunchIntentForPackage(FullScreenAdApp.playStorePackage).getComponent();
                        intent.setComponent(componentName);
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    builder.setContentIntent(pi);

                    Notification notification = builder.build();

                    boolean isDaytime = true;
                    //判断是否为勿扰时间
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    //勿扰设置
                    if(hour >= 9 && hour <= 21){
                        notification.defaults |= Notification.DEFAULT_SOUND;
                        isDaytime = true;
                    }
                    else{
                        isDaytime = false;
                    }

                    if(wifiConnect){
                        notification.defaults |= Notification.DEFAULT_SOUND;
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                    }
                    else{
                        //正常时间
                        if(isDaytime){
                            boolean sound = AdUtils.parseBoolean(config.get("sound"), false);
                            boolean vibrate = AdUtils.parseBoolean(config.get("vibrate"), false);
                            boolean light = AdUtils.parseBoolean(config.get("light"), false);
                            if(sound){
                                notification.defaults |= Notification.DEFAULT_SOUND;
                            }

                            if(vibrate){
                                notification.defaults |= Notification.DEFAULT_VIBRATE;
                            }
                            if(light  || wifiConnect){
                                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                            }
                        }
                    }

                    int notificationId = target.hashCode();
                    notificationManager.notify(notificationId, notification);

                    AppPrefs.setLastMsgTime(now);
                    AppPrefs.setMsgCount(extCount+1);

                    // Stats get a bare AdItem holding only the pname value, which may be null when
                    // the key is absent.
                    String packageName = config.get("pname");

                    AdItem item = new AdItem();
                    item.packageName = packageName;
                    context.buildStatsParams("msg", item);
                }
                else{
                    Logger2.log("Ads.Message", "this current period[day] is finished...");
                }
            }
        }

    }

}
