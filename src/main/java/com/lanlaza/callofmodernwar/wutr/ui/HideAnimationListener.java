package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final CarouselLayout owner;

    HideAnimationListener(CarouselLayout owner) {
        this.owner = owner;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    // Once the preview has faded, it hides and the handle comes back, with its own layout params.
    public void onAnimationEnd(Animation animation) {
        owner.previewView.setVisibility(View.GONE);
        // A view found under tag 1 means the handle is already in place. Adding a view that has a
        // parent throws.
        if (owner.handleLayout.findViewWithTag(1) == null) {
            owner.handleLayout.addView(owner.handleView);
        }
    }
}
