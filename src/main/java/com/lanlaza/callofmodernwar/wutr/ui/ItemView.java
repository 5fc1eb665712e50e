/*
 * Builds one carousel row: an icon above a single-line label, both centered in a vertical block
 * whose height is OverlayManager.itemSize. The icon starts as drawable 15, the same placeholder
 * ItemAdapter uses, and the label starts white with marquee ellipsizing. ItemAdapter then sets the
 * real icon, title and label color through the three setters.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlaza.callofmodernwar.wutr.overlay.OverlayManager;
import com.lanlaza.callofmodernwar.wutr.util.DeviceUtils;
import com.lanlaza.callofmodernwar.wutr.util.DrawableLoader;

//display two components lable and app icon
class ItemView extends LinearLayout {
	private MarqueeTextView labelView;
	private ImageView iconView;
	private LinearLayout contentLayout;

	public ItemView(Context ctx) {
		super(ctx);
		contentLayout = new LinearLayout(ctx);
		// 10 dp of padding above and below keeps the icon and label off the row's edges.
		contentLayout.setPadding(0, DeviceUtils.dpToPx(ctx, 10), 0, DeviceUtils.dpToPx(ctx, 10));
		contentLayout.setOrientation(VERTICAL);
		contentLayout.setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentParams.gravity = Gravity.CENTER_HORIZONTAL;
		// The height is OverlayManager.itemSize, the same row size CarouselLayout uses to place
		// its arrow.
		addView(contentLayout, LayoutParams.MATCH_PARENT, OverlayManager.itemSize);
		
		iconView = new ImageView(ctx);
		// 3 dp of padding on every side of the icon.
		iconView.setPadding(
				DeviceUtils.dpToPx(ctx, 3), DeviceUtils.dpToPx(ctx, 3), 
				DeviceUtils.dpToPx(ctx, 3), DeviceUtils.dpToPx(ctx, 3));
		
		Drawable resizedDrawable = DrawableLoader.load(ctx, 15);
		iconView.setImageDrawable(resizedDrawable);
				
		labelView = new MarqueeTextView(ctx);	
		labelView.setSingleLine();
		labelView.setTextSize(15f);

		labelView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// White by default; ItemAdapter switches it to black.
		labelView.setTextColor(0xffffffff);		
		
		iconView.setVisibility(View.VISIBLE);		
		contentLayout.addView(iconView, contentParams);
		contentLayout.addView(labelView, contentParams);		
	}
	
	public void setLabelColor(int color) {
		labelView.setTextColor(color);
	}	
	
	public void setIconDrawable(Drawable drawable) {
		iconView.setImageDrawable(drawable);
	}

	public void setLabelText(String text) {
		labelView.setText(text);
	}
}
