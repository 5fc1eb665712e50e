package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ScaleAnimationRunnable implements Runnable {

    final PreviewPanel owner;
    final int duration;

    ScaleAnimationRunnable(PreviewPanel owner, int duration) {
        this.owner = owner;
        this.duration = duration;
    }

    // Shows the view and starts a horizontal scale pulse around its center.
    public void run() {
        owner.pulseView.setVisibility(View.VISIBLE);
        // Scales the width from 0.9 to 1.1 while the height stays at 1.0. The 0.5 pivots are the
        // view's center.
        ScaleAnimation growAnimation = new ScaleAnimation(0.9F, 1.1F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        growAnimation.setDuration(duration);
        owner.pulseView.startAnimation(growAnimation);
        // The listener receives this runnable, so it can reach owner and duration when the grow
        // animation ends.
        growAnimation.setAnimationListener(new ScaleAnimationListener(this));
    }
}
