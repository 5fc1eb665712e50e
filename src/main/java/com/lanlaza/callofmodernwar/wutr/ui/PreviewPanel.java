package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;
import com.lanlaza.callofmodernwar.wutr.util.BitmapUtil;
import com.lanlaza.callofmodernwar.wutr.util.DeviceUtils;
import com.lanlaza.callofmodernwar.wutr.util.DrawableLoader;

//an item's icon and name, shown beside the panel and on the detail page
public class PreviewPanel extends LinearLayout {
	/** The icon, which pulses once the preview has grown in. */
	ImageView pulseView;
	private TextView nameView;
	int animDuration;

	public PreviewPanel(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		// Alpha 0xcc is 204 / 255, about 80% opaque.
		setBackgroundColor(0xcc212121);
		// For example, 8 dp at density 2 is 16 px.
		int padding = DeviceUtils.dpToPx(context, 8);
		setPadding(padding, padding, padding, padding);
		pulseView = new ImageView(context);
		addView(pulseView);
		nameView = new TextView(context);
		nameView.setTextColor(Color.WHITE);
		nameView.setTextSize(18f);
		nameView.setPadding(padding, 0, 0, 0);
		addView(nameView);
	}

	// The icon is the cached download, else the placeholder.
	public void showItem(AppItem item) {
		// For example, id 9 with icon URL a/b/2.png reads 9_2.png in the cache dir. A missing or
		// undecodable file falls back to asset 15.png.
		Drawable icon = BitmapUtil.loadDrawable(getContext(), DeviceUtils.getCacheFile(getContext(),
				DeviceUtils.getFileName(item.iconUrl), item.id).getAbsolutePath());
		pulseView.setImageDrawable(icon != null ? icon : DrawableLoader.load(getContext(), 15));
		nameView.setText(item.name);
	}

	/**
	 * ScaleListener passes this duration to the pulse.
	 */
	void setAnimDuration(int duration) {
		animDuration = duration;
	}

	// Told when the grow-in animation that was just started ends.
	void setShowListener(ScaleListener listener) {
		// Must follow startAnimation on this panel; otherwise getAnimation is null.
		getAnimation().setAnimationListener(listener);
	}
}
