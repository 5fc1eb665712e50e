/*
 * Plays the second half of the icon pulse: when the grow animation it listens to ends, it starts a
 * shrink on the runnable owner's pulseView, using the runnable's duration.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ScaleAnimationListener implements Animation.AnimationListener {

    final ScaleAnimationRunnable runnable;

    ScaleAnimationListener(ScaleAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    // After the grow, the pulseView shrinks back.
    public void onAnimationEnd(Animation animation) {
        // Scales from 1.1 to 0.9 across and from 1.1 to 1.0 down, pivoting on the view's centre
        // (0.5 of its own size), so the last frame is 90% wide and full height.
        ScaleAnimation shrinkAnimation = new ScaleAnimation(1.1F, 0.9F, 1.1F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        shrinkAnimation.setDuration(runnable.duration);
        runnable.owner.pulseView.startAnimation(shrinkAnimation);
    }
}
