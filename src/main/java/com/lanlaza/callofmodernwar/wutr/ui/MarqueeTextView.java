package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;
import android.widget.TextView;

//a label whose long text scrolls
class MarqueeTextView extends TextView {

	MarqueeTextView(Context context) {
		super(context);
	}

	// A marquee runs only in a focused view.
	@Override
	public boolean isFocused() {
		// Always reporting focus keeps the marquee running without taking focus from other views.
		return true;
	}
}
