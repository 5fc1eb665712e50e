package com.lanlaza.callofmodernwar.wutr;

import android.content.Context;

import com.lanlaza.callofmodernwar.wutr.download.DownloadListener;
import com.lanlaza.callofmodernwar.wutr.download.DownloadManager;
import com.lanlaza.callofmodernwar.wutr.download.DownloadTask;

//runs a download on DownloadManager's threads and tells the listener how it ended
public class TaskLauncher {

	/**
	 * DownloadManager.init must have run, since executor is null until then. The listener runs on
	 * the pool thread.
	 */
	public static void start(Context context, final DownloadTask task, final DownloadListener listener) {
		DownloadManager.executor.execute(new Runnable() {
			@Override
			public void run() {
				listener.onFinished(task, task.download());
			}
		});
	}
}
