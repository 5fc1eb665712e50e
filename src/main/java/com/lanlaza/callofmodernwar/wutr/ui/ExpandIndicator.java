/*
 * Draws the drawer handle as three stacked images, each left-aligned and vertically centered: a
 * background, an icon that keeps pulsing through alpha animations, and an arrow that rotates to
 * show the drawer state. The background and icon bitmaps are rescaled by a target density derived
 * from the screen density, and style 1 draws them at 80% of the full size. The icon's scaled
 * height is exposed so CarouselLayout can center and clamp the handle. startFadeAnimation starts
 * the first fade-out and prepares fade-in and hold animations, which the listener fields chain
 * together.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlaza.callofmodernwar.wutr.util.DeviceUtils;
import com.lanlaza.callofmodernwar.wutr.util.DrawableLoader;

//handle layer view
@SuppressWarnings("deprecation")
public class ExpandIndicator extends FrameLayout {
	ImageView iconImage;
	private ImageView arrowImage;
	
	AlphaAnimation fadeOutAnimation;
	AlphaAnimation fadeInAnimation;
	AlphaAnimation holdAnimation;
	
	private int imageHeight;

	public ExpandIndicator(Context ctx, int style) {
		super(ctx);
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		
		Drawable drawable = DrawableLoader.load(ctx, 30);
		WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(metrics);	
		// The cast assumes DrawableLoader returns a BitmapDrawable; any other type throws
		// ClassCastException.
		BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
		final int densityDpi = metrics.densityDpi;
		
		// For example, densityDpi 480 gives 480 × 2.0 = 960, and style 1 takes 8/10 of that,
		// giving 768. A higher target density makes the bitmap draw larger.
		if (style == 1){
			bmpDrawable.setTargetDensity(
					(int) (densityDpi * (densityDpi / 240.0f) * 8.0f) / 10);		
		}else{
			bmpDrawable.setTargetDensity((int) (densityDpi * (densityDpi / 240.0f)));
		}

		ImageView bg = new ImageView(ctx);
		bg.setImageDrawable(bmpDrawable);		
		addView(bg, layoutParams);
		
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		drawable = DrawableLoader.load(ctx, 31);
		bmpDrawable =  (BitmapDrawable) drawable;		
		if (style == 1){
			bmpDrawable.setTargetDensity(
					(int) (densityDpi * (densityDpi / 240.0f) * 8.0f) / 10);		
		}else{
			bmpDrawable.setTargetDensity((int) (densityDpi * (densityDpi / 240.0f)));
		}
		
		// Read after the target density is set, so it is the scaled height used for layout.
		imageHeight = bmpDrawable.getIntrinsicHeight();
		
		iconImage = new ImageView(ctx);
		iconImage.setImageDrawable(bmpDrawable);
		addView(iconImage, layoutParams);
		
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		layoutParams.leftMargin = DeviceUtils.dpToPx(ctx, 2);	
		
		drawable = DrawableLoader.load(ctx, 32);
		
		arrowImage = new ImageView(ctx);
		arrowImage.setImageDrawable(drawable);
		addView(arrowImage, layoutParams);
		// Field initializers run before the constructor body, so fadeOutListener is already set
		// when this call uses it.
		startFadeAnimation();
	}

	Animation.AnimationListener fadeOutListener = new AnimationChainListener(this);
	Animation.AnimationListener holdListener = new RandomAnimationListener(this);
	Animation.AnimationListener restartListener = new RestartFadeListener(this);
	
	public void startFadeAnimation() {		
		fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(1000);
        iconImage.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(fadeOutListener);	        
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(1000);  
        // Alpha 1 to 1 changes nothing visible; it only holds the icon at full opacity for 1500 ms
        // between fades.
        holdAnimation = new AlphaAnimation(1,1);
        holdAnimation.setDuration(1500);
	}
    
	/**
	 * Rotates the arrow back from 180° to 0° around its center over 300 ms. setFillAfter keeps the
	 * final angle once the animation ends.
	 */
	public void showCollapsed(){
		RotateAnimation ra = new RotateAnimation(180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);		
		ra.setDuration(300);
		ra.setFillAfter(true);
		arrowImage.startAnimation(ra);		
	}
	
	public void showExpanded(){
		RotateAnimation ra = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);		
		ra.setDuration(300);		
		ra.setFillAfter(true);	    	
		arrowImage.startAnimation(ra);		
	}

	public int getImageHeight() {
		return imageHeight;
	}
}
