/*
 * Handles a tap on the load-more row: it shows the loading state, blocks further taps, and signals
 * the selection listener with a null item.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.View;

class MoreClickListener implements View.OnClickListener {

	final ItemAdapter adapter;
	final LoadMoreView moreView;

	MoreClickListener(ItemAdapter adapter, LoadMoreView moreView) {
		this.adapter = adapter;
		this.moreView = moreView;
	}

	@Override
	public void onClick(View v) {

		moreView.showLoading();
		moreView.setClickable(false);

		if (adapter.clickListener != null) {
			adapter.clickListener.onItemSelected(null);
		}
	}
}
