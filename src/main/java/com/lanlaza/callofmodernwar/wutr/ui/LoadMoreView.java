package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;
import android.widget.Button;

import com.lanlaza.callofmodernwar.wutr.R;

//the last slot of ItemAdapter's list, which asks for more items
class LoadMoreView extends Button {

	LoadMoreView(Context context) {
		super(context);
		setText(R.string.load_more);
	}

	/**
	 * Only the text changes here, and clicks are left to the caller.
	 */
	void showLoading() {
		setText(R.string.loading);
	}
}
