/*
 * Downloads an APK from the URL given in the start intent on a background thread, saving it to
 * external storage when mounted and otherwise to the app's files directory. onCreate first posts
 * an ongoing notification, then onStartCommand stores the url and versionid extras and starts
 * DownloadThread, which resets the cancelled flag and runs downloadApk. Progress, success and
 * failure go out as messages to the shared DownloadHandler.
 */
package com.selrevik.forsell.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.selrevik.forsell.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class APKDownLoaderService extends Service
{
	private Intent intent;

	private String url;

	private String versionId;

	// 下载是否取消

	private boolean cancelled;

	// 缓存的文件名

	private String fileName;

	Context context;

	Handler handler = new DownloadHandler(
			this);

	PendingIntent pendingIntent;

	Notification notification;

	NotificationManager notificationManager;

	String filePath;

	private final int notifyId = 11;

	@Override
	public void onCreate()
	{
		super.onCreate();
		context = getApplicationContext();

		// 创建状通知
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		intent = new Intent();
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始下载";
		notification.flags |= Notification.FLAG_NO_CLEAR;
		setLatestEventInfo(getString(R.string.app_name), "0%");
		notificationManager.notify(0, notification);
	}

	/**
	 * Shows the title and text in the notification, keeping its icon, ticker and flags.
	 */
	void setLatestEventInfo(String title, String text)
	{
		// build() returns a new Notification with its own flags, so the old flags are saved and
		// restored to keep FLAG_NO_CLEAR.
		int flags = notification.flags;
		notification = new Notification.Builder(this).setSmallIcon(notification.icon)
				.setTicker(notification.tickerText).setContentTitle(title)
				.setContentText(text).setContentIntent(pendingIntent).build();
		notification.flags = flags;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		url = intent.getStringExtra("url");
		versionId = intent.getStringExtra("versionid");
		new DownloadThread().start();
		// Restarted after the system stopped it, the service gets its intent back, not a null one.
		return START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	class DownloadThread extends Thread
	{
		@Override
		public void run()
		{
			cancelled = false;
			downloadApk(context, handler);
		}
	}

	public void downloadApk(Context context, Handler handler)
	{
		try
		{
			// 从服务器获取数据
			URL url = new URL(APKDownLoaderService.this.url);
			HttpURLConnection localHttpURLConnection = (HttpURLConnection) url
					.openConnection();
			localHttpURLConnection.setConnectTimeout(10000);
			localHttpURLConnection.setReadTimeout(30000);

			int totalSize = localHttpURLConnection.getContentLength();
			InputStream inputStream = localHttpURLConnection.getInputStream();

			String saveDir;
			boolean onMem = false;

			// 如果sd卡存在保存到sd卡里，否则保存到内存。
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals(Environment.MEDIA_MOUNTED))
			{
				saveDir = Environment.getExternalStorageDirectory().getPath();
				onMem = true;
			} else
			{
				saveDir = context.getFilesDir().getAbsolutePath();
			}

			File savepath = new File(saveDir);
			if (savepath.exists())
			{
				savepath.delete();
			}
			savepath.mkdir();
			fileName = AppConfig.APK_FILE_NAME;
			filePath = saveDir + File.separator + fileName;
			FileOutputStream fos;
			if (onMem)
			{
				fos = new FileOutputStream(filePath);
			} else
			{
				// openFileOutput writes into getFilesDir(), the same directory saveDir holds in
				// this branch, so filePath still names the written file.
				fos = context.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
			}

			AppConfig.logMessage("apk_downloader", "APK will download to " + filePath);

			byte[] buff = new byte[4096];
			long currSize = 0;
			int res = 0, percent = 0;
			// The loop ends when read returns no bytes at end of stream, or after the chunk in
			// which cancelled is seen as true.
			while ((res = inputStream.read(buff)) > 0 && !cancelled)
			{
				fos.write(buff, 0, res);
				currSize += res;
				// A message goes out for the first chunk, then only once progress passes percent
				// by more than 5, with percent rising by just 5 each time. For example, with
				// percent at 5, a message is sent at 11%, not at 10%, and percent becomes 10.
				if (percent == 0 || (int) (currSize * 100 / totalSize) - 5 > percent)
				{
					percent += 5;
					Message message = new Message();
					message.getData()
							.putInt("progress", (int) (currSize * 100 / totalSize));
					// Sizes are sent in whole kilobytes by integer division, so 5000 bytes becomes
					// 4.
					message.getData().putInt("currSize", (int) (currSize / 1024));
					message.getData().putInt("totalSize", (int) (totalSize / 1024));
					message.what = AppConfig.MSG_DOWNLOAD_PROGRESS;
					handler.sendMessage(message);
				}
			}
			fos.close();
			inputStream.close();

			// 下载成功为0，失败为-1
			if (!cancelled)
			{
				handler.sendEmptyMessage(0);
			}
		} catch (Exception e)
		{
			// Any exception, from opening the URL through writing the file, is reported as the
			// single code -1.
			handler.sendEmptyMessage(-1);
		}
	}
}
