package com.lanlaza.callofmodernwar.wutr.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;
import com.lanlaza.callofmodernwar.wutr.util.StringTable;

//tells the handler where an item's icon landed
public class ImageDownloader implements DownloadListener {
	/**
	 * Messages reach this handler's own thread, not the download thread.
	 */
	private final Handler handler;

	public ImageDownloader(Context context, AppItem item, Handler handler) {
		this.handler = handler;
	}

	// When the icon arrived, the message holds the file's path.
	@Override
	public void onFinished(DownloadTask task, boolean success) {
		// Runs on the download thread; sendMessage hands the result over to the handler's thread.
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		if (success) {
			// On failure the bundle stays empty, so the key reads as null, which ImageLoadHandler
			// skips.
			data.putString(StringTable.get(118), task.file.getAbsolutePath());
		}
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
