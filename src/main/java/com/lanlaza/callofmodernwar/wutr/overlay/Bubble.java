package com.lanlaza.callofmodernwar.wutr.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

//the overlay window at the screen's left edge that holds the carousel
public class Bubble {
	private final WindowManager windowManager;
	private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	private View view;

	/**
	 * Package-private, so only OverlayManager's package creates one.
	 */
	Bubble(Context context) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Not focusable, so keys and the touches beside the window reach the app underneath.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.format = PixelFormat.TRANSLUCENT;
		// Left and top gravity with x and y at 0 pin the window to the screen's top-left corner.
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// The window has the screen's full height; its width starts wrapped, as for a shut drawer.
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
	}

	void show(View view) {
		this.view = view;
		// The view is kept for remove and setPanelOpen, so show must come before either.
		windowManager.addView(view, params);
	}

	void remove() {
		// Expects the view added by show. WindowManager throws for a view it does not hold.
		windowManager.removeView(view);
	}

	// Open spans the screen's width; shut wraps the handle, while the panel is hidden.
	public void setPanelOpen(boolean open) {
		params.width = open ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
		windowManager.updateViewLayout(view, params);
	}
}
