package com.lanlaza.callofmodernwar.wutr.download;

//told on the download thread when a task has finished
public interface DownloadListener {
	/**
	 * Success is false on a non-200 response, an I/O error or a failed rename.
	 */
	void onFinished(DownloadTask task, boolean success);
}
