package com.melsavik.ads.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melsavik.adnotify.core.FunctionService;
import com.melsavik.adnotify.core.MessageDispatcher;
import com.melsavik.ads.model.AdImage;
import com.melsavik.ads.util.BitmapCache;
import com.wf.dependency.FullScreenAdApp;

/**
 * Shows the image at a URL: from the image cache, else asks FunctionService to download it and
 * shows it when it arrives, if the view still shows that URL (list rows are reused).
 */
public class UrlImageView extends ImageView implements Handler.Callback {
	/**
	 * Main looper, so the reply's setImageBitmap runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper(), this);
	private String url;

	public UrlImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(Activity activity, String url) {
		// The latest URL wins: a reply for an earlier one is ignored.
		this.url = url;
		Bitmap bitmap = BitmapCache.loadBitmap(BitmapCache.getFileName(url));
		// A null bitmap clears the old picture while the new one downloads.
		setImageBitmap(bitmap);
		// URLs the service refuses are not asked for, and the view stays empty.
		if (bitmap == null && FunctionService.isUrlAllowed(url)) {
			// The message must come from the handler: the service sends it back to its target.
			((FullScreenAdApp) activity.getApplication()).getAdCore()
					.dispatch(MessageDispatcher.createMessageEvent(url, handler.obtainMessage()));
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		AdImage image = (AdImage) msg.obj;
		// A reply without an image leaves the view as it is.
		if (image.label.equals(url) && image.image != null) {
			setImageBitmap(image.image);
		}
		// true: the message is handled here.
		return true;
	}
}
