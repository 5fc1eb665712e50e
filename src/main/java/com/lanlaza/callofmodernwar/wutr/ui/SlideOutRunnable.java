package com.lanlaza.callofmodernwar.wutr.ui;

import android.widget.LinearLayout;

class SlideOutRunnable implements Runnable {

    final CarouselLayout owner;

    SlideOutRunnable(CarouselLayout owner) {
        this.owner = owner;
    }

    // Moves the panel left one step every 30 ms until it is fully hidden.
    public void run() {
        owner.slideParams.leftMargin = owner.slideParams.leftMargin - owner.slideOffset;
        // Clamps to exactly -panelWidth so the last step never overshoots. For example, with width
        // 300 and step 40 the margin ends at -300, not -320.
        if(owner.slideParams.leftMargin < -owner.panelWidth) {
            owner.slideParams.leftMargin = -owner.panelWidth;
            owner.slideContainer.setLayoutParams(owner.slideParams);
            owner.opened = false;
            owner.handleView.showCollapsed();
            // The handle shrinks back once the panel is closed.
            owner.handleLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            owner.handleLayout.setLayoutParams(owner.handleLayoutParams);
        } else {
            owner.slideContainer.setLayoutParams(owner.slideParams);
            // Re-posts hideRunnable rather than this instance, so the loop continues through the
            // owner's field.
            owner.handler.postDelayed(owner.hideRunnable, 30L);
        }

    }
}
