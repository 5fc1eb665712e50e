/*
 * Drives an ExpandIndicator's icon loop: each time the animation it listens to ends, it starts
 * either the hold or the fade-out animation and attaches the matching listener so the cycle
 * continues.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.animation.Animation;

import java.util.Random;

class RandomAnimationListener implements Animation.AnimationListener {

    final ExpandIndicator owner;

    RandomAnimationListener(ExpandIndicator owner) {
        this.owner = owner;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    // Picks the next animation at random.
    public void onAnimationEnd(Animation animation) {
        // A new Random is created on each call, and each branch has an even chance.
        if(new Random().nextBoolean()) {
            owner.iconImage.startAnimation(owner.holdAnimation);
            owner.holdAnimation.setAnimationListener(owner.restartListener);
        } else {
            owner.iconImage.startAnimation(owner.fadeOutAnimation);
            owner.fadeOutAnimation.setAnimationListener(owner.fadeOutListener);
        }

    }
}
