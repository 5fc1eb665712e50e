/*
 * Chains animations on an ExpandIndicator's icon: when the animation it listens to ends, it starts
 * the indicator's fade-in and hands that animation's end to the indicator's hold listener.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.animation.Animation;

class AnimationChainListener implements Animation.AnimationListener {

    final ExpandIndicator owner;

    AnimationChainListener(ExpandIndicator owner) {
        this.owner = owner;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        owner.iconImage.startAnimation(owner.fadeInAnimation);
        owner.fadeInAnimation.setAnimationListener(owner.holdListener);
    }
}
