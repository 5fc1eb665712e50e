/*
 * Receives download results on the handler's thread and refreshes the adapter when the file at the
 * reported path decodes to a bitmap. A message without a path is ignored.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.os.Handler;
import android.os.Message;

import com.lanlaza.callofmodernwar.wutr.util.BitmapUtil;
import com.lanlaza.callofmodernwar.wutr.util.StringTable;

class DownloadResultHandler extends Handler {
	final ItemAdapter adapter;

	DownloadResultHandler(ItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		String path = msg.getData().getString(StringTable.get(118));
		if (path != null) {
			if(BitmapUtil.decodeFile(adapter.context, path) != null){
				adapter.notifyDataSetChanged();
			}			
		}	
	}
}
