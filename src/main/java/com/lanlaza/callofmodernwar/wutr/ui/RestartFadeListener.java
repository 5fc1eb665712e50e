/*
 * Reuses the fadeOutAnimation built in startFadeAnimation: whenever the animation this listener is
 * attached to ends, it restarts that fade on the icon. It reattaches fadeOutListener so the next
 * step of the chain follows.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.animation.Animation;

//restarts the fade-out animation when the previous animation ends
class RestartFadeListener implements Animation.AnimationListener {
	final ExpandIndicator owner;
	
	RestartFadeListener(ExpandIndicator owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.iconImage.startAnimation(owner.fadeOutAnimation);
        owner.fadeOutAnimation.setAnimationListener(owner.fadeOutListener);	      
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
