/*
 * Holds a shared fixed pool of three download threads; executor stays null until init runs, and
 * repeated init calls keep the first pool.
 */
package com.lanlaza.callofmodernwar.wutr.download;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//the threads that downloads run on
public class DownloadManager {
	public static ExecutorService executor;

	public static synchronized void init(Context context) {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(3);
		}
	}
}
