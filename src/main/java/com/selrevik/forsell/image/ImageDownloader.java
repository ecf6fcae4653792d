package com.selrevik.forsell.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.selrevik.forsell.utils.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image on the app's image pool, puts it into the memory cache under its URL and
 * reports to the listener on the UI thread.
 */
public class ImageDownloader implements Runnable {

	public interface DownloadListener {
		void onStart(ImageDownloader downloader);
		void onFailure(ImageDownloader downloader, Throwable error, String url);
		void onSuccess(ImageDownloader downloader, Bitmap bitmap, String url);
		void onCancel(ImageDownloader downloader);
	}

	/**
	 * Bound to the main looper, so callbacks and the cache put always run on the UI thread.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private final String url;
	private final DownloadListener listener;
	private MyApplication application;
	/**
	 * volatile so a cancel from another thread is seen by the posted callback.
	 */
	private volatile boolean cancelled;

	public ImageDownloader(String url, DownloadListener listener) {
		this.url = url;
		this.listener = listener;
	}

	/**
	 * The flags are taken for the callers' sake; the bitmap is kept as it was downloaded.
	 */
	public void start(Context context, boolean crop, boolean blur, boolean fixed, boolean round) {
		// Fails with ClassCastException unless the application class is MyApplication. This must
		// run before run(), which uses application.
		application = (MyApplication) context.getApplicationContext();
		// Runs on the caller's thread before the download is queued.
		listener.onStart(this);
		application.getExecutor().execute(this);
	}

	/**
	 * Reports onCancel at once on the caller's thread. A download already running still finishes
	 * and fills the cache, but it never calls onSuccess or onFailure.
	 */
	public void cancel() {
		cancelled = true;
		listener.onCancel(this);
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		Throwable error = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// 15 s to connect, and 30 s for each read. A stall past either ends in onFailure with
			// the timeout exception.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			// The whole body is read first because decodeByteArray needs all the bytes at once.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			byte[] data = out.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// decodeByteArray returns null for bytes it cannot decode. Turning that into an error
			// keeps onFailure's Throwable non-null.
			if (bitmap == null) {
				error = new IllegalArgumentException("not an image: " + url);
			}
		} catch (Exception e) {
			// Any exception ends in onFailure, including timeouts and the exception getInputStream
			// throws for an HTTP error status.
			error = e;
		}
		final Bitmap result = bitmap;
		final Throwable failure = error;
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Cached even after a cancel, so the next view asking for it needs no download.
				if (result != null) {
					application.getBitmapCache().put(url, result);
				}
				// Checked on the UI thread, after the cache put.
				if (cancelled) {
					return;
				}
				if (result != null) {
					listener.onSuccess(ImageDownloader.this, result, url);
				} else {
					listener.onFailure(ImageDownloader.this, failure, url);
				}
			}
		});
	}
}
