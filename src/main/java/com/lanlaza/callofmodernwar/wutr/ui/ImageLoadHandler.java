package com.lanlaza.callofmodernwar.wutr.ui;

import android.os.Handler;
import android.os.Message;

import com.lanlaza.callofmodernwar.wutr.util.BitmapUtil;
import com.lanlaza.callofmodernwar.wutr.util.StringTable;

/**
 * Handles ImageDownloader's messages on the thread of its looper.
 */
class ImageLoadHandler extends Handler {
	final ItemGridAdapter adapter;

	ImageLoadHandler(ItemGridAdapter adapter) {
		this.adapter = adapter;
	}

	// Refreshes the wheel when the downloaded icon decodes; getView then takes it from the cache.
	@Override
	public void handleMessage(Message msg) {
		String path = msg.getData().getString(StringTable.get(118));
		// A null path means the download failed. The decode only checks the file, and its bitmap
		// is dropped.
		if (path != null && BitmapUtil.decodeFile(adapter.context, path) != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
