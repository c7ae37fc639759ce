/*
 * Runs ad background work on one worker thread. Callers queue Action objects through addAction,
 * and run takes them one at a time and hands each to processAction. It takes them from an
 * immediate FIFO queue, or from a delayed priority queue once their start time has passed. The
 * actions download the ad list JSON and ad images with one pooled Apache HttpClient, load cached
 * properties, request a location or forward events to the app's notifier. Downloads are keyed by
 * URL: pendingRequests drops duplicates while one is in flight, and any URL that once answered
 * with a non-200 status is recorded in the static ignoreUrlMap and refused by addAction
 * afterwards. ensureStarted starts the worker, which stops the service after about ten idle
 * seconds.
 */
package com.melsavik.adnotify.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.melsavik.ads.AdConfig;
import com.melsavik.adnotify.util.AdUtils;
import com.melsavik.adnotify.util.BitmapCache;
import com.melsavik.adnotify.util.Logger2;
import com.melsavik.adnotify.util.StreamCopier;
import com.melsavik.adnotify.util.StreamUtils;
import com.melsavik.ads.model.AdImage;
import com.melsavik.ads.model.AdItem;
import com.melsavik.ads.model.AdListParser;
import com.wf.dependency.FullScreenAdApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Properties;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class FunctionService extends Service implements Runnable {

	/** 标明和服务器的链接是否ok **/
	private static Map<String, Integer> ignoreUrlMap = new HashMap<String, Integer>();

	/**
	 * Actions ready to run, in arrival order; every change to it is made inside
	 * synchronized(actionQueue).
	 */
	private LinkedList<Action> actionQueue;
	/**
	 * Actions whose startTimestamp is still in the future, ordered by TimeComparator and changed
	 * only while holding its own lock.
	 */
	private PriorityQueue<Action> delayedQueue;
	private FullScreenAdApp app;
	private Thread workerThread;
	/**
	 * Time of the last processed action or of the worker start, in milliseconds; run measures idle
	 * time from it to decide when to stop.
	 */
	private long lastIdleTime = 0L;
	/**
	 * Maps a URL to its queued or running download; an entry blocks a second request for that URL
	 * until downloadBitmap or downloadJson removes it in its finally block.
	 */
	private Map<String, Action> pendingRequests;
	private String cacheDir;
	/**
	 * Set by ensureStarted and cleared when run exits, so only the first call in a worker's
	 * lifetime starts a thread.
	 */
	private boolean started = false;
	private final IBinder binder = new ServiceBinder(this);
	DefaultHttpClient httpClient;

	public FunctionService() {
		this.actionQueue = new LinkedList<Action>();
		// Synchronized because addAction callers and the worker thread both read and write it.
		pendingRequests = Collections.synchronizedMap(new HashMap<String, Action>());
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		Logger2.log("service on create");
		super.onCreate();

		app = (FullScreenAdApp) getApplication();
		cacheDir = app.adManager.getCacheDirPath();
		// 20 is only the initial capacity; the queue grows beyond it.
		delayedQueue = new PriorityQueue<Action>(20, new TimeComparator(this));

		// 创建 HttpParams 以用来设置 HTTP 参数
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "utf-8");
		// 设置最大连接数
		ConnManagerParams.setMaxTotalConnections(params, 20);
		// 设置每个路由最大连接数
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
		// The per-route default of 50 exceeds the total of 20 set above, so no more than 20
		// connections are open at once.
		connPerRoute.setDefaultMaxPerRoute(50);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		// Waits up to 20 seconds for a free pooled connection; this is separate from the 10-second
		// socket read timeout below.
		ConnManagerParams.setTimeout(params, 20000);

		params.setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
		/* 请求超时 */
		HttpConnectionParams.setSoTimeout(params, 10000);

		// Socket 缓存大小
		params.setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 2048);
		// 设置 HttpClient 支持 HTTP 和 HTTPS 两种模式
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// 使用线程安全的连接管理来创建 HttpClient
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
		// One client is kept for the service's lifetime and used for every download the worker
		// makes.
		httpClient = new DefaultHttpClient(conMgr, params);
	}

	@Override
	public void onDestroy() {
		Logger2.log("on Destroy");
		super.onDestroy();
		app.getAdCore().setService(null);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}

	private void handleStart(Intent intent) {
		// Each start request registers this instance with the ad core; onDestroy clears it again.
		app.getAdCore().setService(this);
	}

	/** 发送获取广告图片的请求, msg.arg1 为 HTTP 状态码 */
	private void downloadBitmap(String url, Message msg) {
		// Looks in BitmapCache first and goes to the network only on a miss. A 200 body is written
		// to cacheDir under the hashed name and decoded from the bytes already in memory. A given
		// message is always sent from the finally block, carrying an AdImage with the URL and the
		// bitmap. The bitmap stays null after a failed request, an exception or an undecodable
		// body.
		Bitmap bmp = null;

		// Fallback for msg.arg1 when the response has no status line.
		int rc = 404;
		try {
			// Check for the cached image.
			String filenameHashed = BitmapCache.hashName(url);
			bmp = BitmapCache.loadBitmap(filenameHashed);

			if (bmp == null) {
				Logger2.log("Ads.HttpRequest", "download from http request[" + url + "]");
				HttpGet httpRequest = new HttpGet(url);
				HttpResponse httpResponse = httpClient.execute(httpRequest); // contact
																				// server

				StatusLine status = httpResponse.getStatusLine();
				if (status != null && status.getStatusCode() == 200) // response
																		// is ok
				{
					HttpEntity httpEntity = httpResponse.getEntity();
					InputStream input = httpEntity.getContent(); // read
																	// datas
					byte[] cont = StreamUtils.readBytes(input);
					StreamUtils.closeQuietly(input);

					File file = new File(cacheDir + File.separator + filenameHashed);
					// An older file with the same hashed name is removed so the new body replaces
					// it.
					if (file.exists()) {
						file.delete();
					}
					FileOutputStream fout = new FileOutputStream(file);
					StreamCopier.copy(new ByteArrayInputStream(cont), fout);
					StreamUtils.closeQuietly(fout);
					if (url.indexOf("_banner") >= 0) {
						Logger2.log("Ads.HttpRequest", "download success http request banner png....");
					}

					bmp = BitmapFactory.decodeByteArray(cont, 0, cont.length);

				} else {
					int sc = status != null ? status.getStatusCode() : 404;
					// From now on addAction drops every request for this URL.
					ignoreUrlMap.put(url, sc);
					Logger2.log("Ads.HttpRequest", "ignoreUrlMap:" + ignoreUrlMap);
				}

				// A cache hit skips this branch, so arg1 is left as the caller set it.
				if (msg != null) {
					msg.arg1 = status != null ? status.getStatusCode() : rc;
				}
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (msg != null) {
				AdImage adImage = new AdImage();
				adImage.image = bmp;
				adImage.label = url;
				msg.obj = adImage;
				// The message must have a target Handler; the reply goes back through it even when
				// the download failed.
				msg.getTarget().sendMessage(msg);
			}
			// Removing the URL last lets a later request for it be queued again, unless it went
			// into ignoreUrlMap above.
			pendingRequests.remove(url);
		}

	}

	/** 获取各个广告数据,加载到程序 **/
	private void downloadJson(String url, String data_name) {
		// Fetches the ad list and, on a 200 response, parses it before touching anything stored.
		// If the parser throws, the saved data file and the app's lists stay as they were. All
		// exceptions are swallowed; failure leaves only the log and, for a non-200 status, the
		// ignoreUrlMap entry.
		HttpGet httpRequest = new HttpGet(url);
		try {
			Logger2.log("Ads.HttpRequest", "download from http request[" + url + "]");
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			StatusLine status = httpResponse.getStatusLine();
			if (status != null && status.getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				InputStream input = httpEntity.getContent();
				byte[] cont = StreamUtils.readBytes(input);
				StreamUtils.closeQuietly(input);

				// 从流里面解析广告列表
				Logger2.log("Ads.HttpRequest", "json:" + new String(cont));

				AdListParser parser = new AdListParser(cont);
				parser.load();

				// The app-private data file is replaced with exactly the bytes that were just
				// parsed.
				app.deleteFile(AdConfig.dataFileName);
				FileOutputStream fout = app.openFileOutput(AdConfig.dataFileName, Context.MODE_PRIVATE);
				StreamCopier.copy(new ByteArrayInputStream(cont), fout);
				StreamUtils.closeQuietly(fout);

				List<AdItem> list = parser.getListItems();
				app.adManager.saveDataName(data_name);
				app.setFullScreenApps(list);
				app.setOtherApps(parser.getTpItems());
				// One notify event per full-screen item's icon URL is appended to the queues this
				// worker drains, so each runs after the current action finishes.
				if (list != null && list.size() > 0) {
					for (AdItem item : list) {
						addAction(MessageDispatcher.createNotifyEvent(item.iconUrl));
					}
				}
			} else {
				int sc = status != null ? status.getStatusCode() : 404;
				ignoreUrlMap.put(url, sc);
				Logger2.log("Ads.HttpRequest", "ignoreUrlMap:" + ignoreUrlMap);
			}

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			pendingRequests.remove(url);
		}
	}

	/**
	 * True unless a download of this URL earlier answered with a non-200 status; requests that
	 * threw exceptions add no entry.
	 */
	public static boolean isUrlAllowed(String url) {
		return ignoreUrlMap.get(url) == null;
	}

	private void loadCachedConfig() {
		// Replaces app.appCache with the properties file from the app's files directory; a missing
		// file or a read error leaves appCache as it was.
		try {
			File filesDir = app.getFilesDir();
			File file = new File(filesDir, AdConfig.cacheFileName);
			if (file.exists()) {
				Logger2.log(AdConfig.cacheFileName + " file exists!");
				FileInputStream fis = new FileInputStream(file);
				if (fis != null) {
					Properties tmpVals = new Properties();
					tmpVals.load(fis);
					StreamUtils.closeQuietly(fis);
					app.appCache = tmpVals;
					Logger2.log(AdConfig.cacheFileName + " values " + tmpVals);
				}
			} else {
				Logger2.log(AdConfig.cacheFileName + " file not exists!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 后台异步任务处理 **/
	private void processAction(Action action) {
		// Dispatches on type, and args holds values for that type. DOWNLOAD_JSON takes the URL and
		// data name, DOWNLOAD_IMAGE the URL and reply Message, and the message types take a
		// Boolean open flag first. A type matching no branch is ignored.
		int type;
		Logger2.log("GameService processAction(" + action.type + ")");
		type = action.type;
		if (type == Action.ACTION_DOWNLOAD_JSON) {
			Logger2.log("download json config...");
			downloadJson((String) action.args[0], (String) action.args[1]);
		} else if (type == Action.ACTION_DOWNLOAD_IMAGE) {
			Logger2.log("download image..." + action.args[0]);
			downloadBitmap((String) action.args[0], (Message) action.args[1]);
		} else if (type == Action.ACTION_MESSAGE_AD) {
			Logger2.log("ready message ad...");
			boolean open = (Boolean) action.args[0];
			app.getNotifier().onAdEvent(open);
		} else if (type == Action.ACTION_MESSAGE_CONFIG) {
			Logger2.log("start message config...");
			boolean open = (Boolean) action.args[0];
			Map<String, String> config = (Map) action.args[1];
			app.getNotifier().notifyMessage(open, config);
		} else if (type == Action.ACTION_DATA_MESSAGE) {
			boolean open = (Boolean) action.args[0];
			String dataName = (String) action.args[1];
			app.getNotifier().notifyPackage(open, dataName);
			Logger2.log("start data " + dataName + " message...");
		} else if (type == Action.ACTION_LAUNCHER_MESSAGE) {
			Logger2.log("start launcher message...");
		} else if (type == Action.ACTION_AD_LOCATION) {
			Logger2.log("get ad location...");
			AdUtils.requestLocation(getApplicationContext());
		}else if (type == Action.ACTION_AD_CACHE) {
			Logger2.log("get ad cache...");
			this.loadCachedConfig();
			
		} else if (type == Action.ACTION_NOOP) {
		}
	}

	public void startWorker() {
		// A running worker is reused; workerThread is cleared only at the end of run.
		if (workerThread == null) {
			// The idle time counts from now: the actions waiting in MessageDispatcher are handed
			// over just after this.
			lastIdleTime = System.currentTimeMillis();
			workerThread = new Thread(this);
			workerThread.start();
		}
	}

	/**
	 * 增加时间 下载图片 下载json 等动作
	 */
	public void addAction(Action action) {
		// Only download actions are filtered: a URL already in ignoreUrlMap or pendingRequests
		// makes the call return without queuing, and any other URL is claimed in pendingRequests
		// first. Example: two image requests for one URL in a row queue only the first; the second
		// is dropped, not merged, so its Message never gets a reply.
		if (action.type == Action.ACTION_DOWNLOAD_JSON) {
			if (ignoreUrlMap.get(action.args[0]) != null) {
				Logger2.log("Ads.HttpRequest", "download json " + action.args[0]
						+ " is a ignore url,so ignore this request....");
				Logger2.log("Ads.HttpRequest", "ignoreUrlMap:" + ignoreUrlMap);
				return;
			}
			if (pendingRequests.get(action.args[0]) != null) { // is
																		// downloading
				Logger2.log("Ads.HttpRequest", "download json " + action.args[0]
						+ " is doing now,so wait....");
				return;
			}
			this.pendingRequests.put((String) action.args[0], action);
		} else if (action.type == Action.ACTION_DOWNLOAD_IMAGE) {
			if (ignoreUrlMap.get(action.args[0]) != null) {
				Logger2.log("Ads.HttpRequest", "download image " + action.args[0]
						+ " is a ignore url,so ignore this request....");
				Logger2.log("Ads.HttpRequest", "ignoreUrlMap:" + ignoreUrlMap);
				return;
			}
			if (pendingRequests.get(action.args[0]) != null) { // is
																		// downloading
				Logger2.log("Ads.HttpRequest", "download image " + action.args[0]
						+ " is doing now,so wait....");
				return;
			}
			this.pendingRequests.put((String) action.args[0], action);
		}
		Logger2.log(" addAction " + action.type + ",startTimestamp," + action.startTimestamp);
		// A startTimestamp of zero or less, or one already past, runs as soon as possible; only a
		// future time goes to delayedQueue.
		if (action.startTimestamp > 0) {
			if (action.startTimestamp > System.currentTimeMillis()) {
				synchronized (delayedQueue) {
					delayedQueue.add(action);
				}
			} else {
				synchronized (actionQueue) {
					actionQueue.addLast(action);
				}
			}
		} else {
			synchronized (actionQueue) {
				actionQueue.addLast(action);
			}
		}

	}

	/**
	 * The flag makes repeated calls return at once; it resets when run exits, so a call after the
	 * worker stopped starts a new one.
	 */
	public void ensureStarted(MessageDispatcher dispatcher) {
		if (!started) {
			started = true;
			startWorker();
		}
	}

	/**
	 * 处理各种动作
	 */
	@Override
	public void run() {
		// Polls rather than blocks: each pass takes at most one action, preferring actionQueue
		// over due delayed actions, and sleeps between checks.
		Action action = null;
		// Attaches a Looper to the worker thread; Looper.loop is never called, so no messages are
		// dispatched on it.
		Looper.prepare();
		boolean exit = false;
		while (exit == false) {
			if (action == null && !actionQueue.isEmpty()) {
				synchronized (actionQueue) {
					if (!actionQueue.isEmpty()) {
						action = actionQueue.removeFirst();
					}
				}
			}
			if (action == null && !delayedQueue.isEmpty()) {
				synchronized (delayedQueue) {
					// Takes the head and puts it back if it is not due yet. Example: a head due in
					// 3 s goes back, the loop falls through to the 5-second sleep below, and the
					// action runs about 2 s late on a later pass.
					Action delayed = delayedQueue.remove();
					if (delayed.startTimestamp > System.currentTimeMillis()) {
						delayedQueue.add(delayed);
					} else {
						action = delayed;
					}
				}
			}
			if (action != null) {
				processAction(action);
				// Idle time restarts after each action, so the worker stops only after 10 quiet
				// seconds.
				lastIdleTime = System.currentTimeMillis();
				action = null;
				try {
					// Spaces actions at least one second apart; five queued actions take at least
					// five seconds.
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				continue;
			}
			if (actionQueue.isEmpty() && delayedQueue.isEmpty()) {
				long idleTime = System.currentTimeMillis() - lastIdleTime;
				// Whole seconds since the last action. 9,999 ms gives 9 and keeps waiting, with
				// empty queues rechecked every 1.5 s; 10,000 ms gives 10 and ends the loop.
				idleTime = idleTime / 1000;
				Logger2.log("actionQueue:" + actionQueue.size() + ",actionQueueDelayed:" + delayedQueue.size()
						+ ",wait " + (idleTime) + " seconds!");
				if (idleTime >= 10) {
					exit = true;
					continue;
				}
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				continue;
			}
			// Reached when the queues hold actions but none was taken this pass, typically delayed
			// actions that are not due yet.
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		Logger2.log("==============why stop===============");
		// Stops the service, then clears workerThread and started so the next ensureStarted starts
		// a fresh worker.
		stopSelf();
		workerThread = null;
		started = false;
	}

}
