/*
 * Turns messages from the download service into notification updates and, when the download
 * finishes, into the package installer. msg.what selects the case: 0 for finished,
 * AppConfig.MSG_DOWNLOAD_PROGRESS for a percentage and -1 for failure. Every case posts or cancels
 * notification id 0, and the finished and failed cases stop the service.
 */
package com.selrevik.forsell.utils;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class DownloadHandler extends Handler
{
	final APKDownLoaderService service;
	DownloadHandler(APKDownLoaderService service)
	{
		this.service = service;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		// 如果已经下载完成
		case 0:
			// 手动安装apk
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// Opens the file at service.filePath with the APK MIME type, which the system routes
			// to the package installer.
			intent.setDataAndType(
					Uri.fromFile(new File(service.filePath)),
					"application/vnd.android.package-archive");
			service.context.startActivity(intent);
			// Cancelling id 0 removes the progress notification once the installer has been
			// launched.
			service.notificationManager.cancel(0);
			service.stopSelf();
			break;
		// 更改进度
		case AppConfig.MSG_DOWNLOAD_PROGRESS:
			int progress = msg.getData().getInt("progress");
			@SuppressWarnings("unused")
			int currSize = msg.getData().getInt("currSize");
			@SuppressWarnings("unused")
			int totalSize = msg.getData().getInt("totalSize");
			// Shows the bundle's progress value as text such as "45%", then posts again under id 0
			// so that the same notification updates in place.
			service.setLatestEventInfo("正在下载", progress + "%");
			service.notificationManager.notify(0, service.notification);
			break;
		// 下载失败
		case -1:
			// Assigning FLAG_AUTO_CANCEL replaces any other flags and lets the user dismiss the
			// failure notice with a tap.
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.setLatestEventInfo("下载失败", "请重新下载");
			service.notificationManager.notify(0, service.notification);
			service.stopSelf();
			break;
		default:
			break;
		}
	}

}
