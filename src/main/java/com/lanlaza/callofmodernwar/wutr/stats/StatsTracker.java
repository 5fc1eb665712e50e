package com.lanlaza.callofmodernwar.wutr.stats;

import android.content.Context;

import com.lanlaza.callofmodernwar.wutr.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

//reports an event to the ad server in the background
public class StatsTracker {

	public void report(Context context, final int event) {
		// For example, event 3 requests stats_url?event=3.
		final String url = context.getString(R.string.stats_url) + "?event=" + event;
		// Each report starts its own thread, and report returns at once.
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// Sends the request and waits for the status; the body is never read.
					connection.getResponseCode();
					connection.disconnect();
				} catch (IOException e) {
					// The report is lost when the server can't be reached.
				}
			}
		}.start();
	}
}
