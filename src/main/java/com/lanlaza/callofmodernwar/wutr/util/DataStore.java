package com.lanlaza.callofmodernwar.wutr.util;

import android.content.Context;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;

//keeps picked items, with their status, across restarts
public class DataStore {

	public static void saveItem(Context context, AppItem item) {
		// Keyed by id, so saving an item again replaces its entry. apply writes in the background.
		context.getSharedPreferences("items", Context.MODE_PRIVATE).edit()
				.putString(String.valueOf(item.id), item.toExtra()).apply();
	}
}
