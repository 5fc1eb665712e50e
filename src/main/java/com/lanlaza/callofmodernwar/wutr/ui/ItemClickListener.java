/*
 * Forwards a row click to the selection listener of whichever adapter built the row. Each
 * constructor sets exactly one of the two adapter fields. When that listener is null, the click is
 * dropped.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.View;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;

class ItemClickListener implements View.OnClickListener {
	final ItemAdapter adapter;
	final ItemGridAdapter gridAdapter;
	final AppItem item;

	ItemClickListener(ItemAdapter adapter, AppItem item) {
		this.adapter = adapter;
		this.gridAdapter = null;
		this.item = item;
	}

	ItemClickListener(ItemGridAdapter gridAdapter, AppItem item) {
		this.adapter = null;
		this.gridAdapter = gridAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ItemSelectListener listener = adapter != null ? adapter.clickListener : gridAdapter.callback;
		if (listener != null) {
			listener.onItemSelected(item);
		}
	}
}
