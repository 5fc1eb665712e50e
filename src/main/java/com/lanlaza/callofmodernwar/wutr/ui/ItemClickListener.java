package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.View;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;

class ItemClickListener implements View.OnClickListener {
	final ItemAdapter adapter;
	final AppItem item;

	ItemClickListener(ItemAdapter adapter, AppItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks do nothing.
		if (adapter.clickListener != null) {
			adapter.clickListener.onItemSelected(item);
		}
	}
}
