/*
 * Listens to the preview's grow-in animation, as PreviewPanel.setShowListener installs it, and
 * then starts the icon pulse.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.animation.Animation;

class ScaleListener implements Animation.AnimationListener {

    final CarouselLayout owner;

    ScaleListener(CarouselLayout owner) {
        this.owner = owner;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    // Once the preview has grown in, its pulseView pulses.
    public void onAnimationEnd(Animation animation) {
        // Posting runs the pulse after this callback returns; the duration is the one
        // setAnimDuration stored.
        owner.previewView.post(new ScaleAnimationRunnable(owner.previewView, owner.previewView.animDuration));
    }
}
