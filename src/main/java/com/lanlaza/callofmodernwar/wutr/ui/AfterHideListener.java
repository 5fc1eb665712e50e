/*
 * Waits for an animation's end and then swaps the owning CarouselLayout from its handle to its
 * preview; the start and repeat callbacks do nothing.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.animation.Animation;

class AfterHideListener implements Animation.AnimationListener {

    final CarouselLayout owner;

    AfterHideListener(CarouselLayout owner) {
        this.owner = owner;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    // Once the handle has faded, it steps aside for the preview.
    public void onAnimationEnd(Animation animation) {
        // HideAnimationListener adds handleView back later, but only when handleLayout holds no
        // view tagged 1.
        owner.handleLayout.removeView(owner.handleView);
        owner.animatePreviewIn();
    }
}
