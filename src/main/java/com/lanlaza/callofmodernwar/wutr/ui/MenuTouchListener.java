/*
 * Handles touches on the CarouselLayout menu. While the preview is visible, a touch hides it,
 * throttled by the owner's lastEventTime; otherwise the touch collapses the carousel.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {

    final CarouselLayout owner;

    MenuTouchListener(CarouselLayout owner) {
        this.owner = owner;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if(owner.previewView.getVisibility() == View.VISIBLE) {
            // Hide the preview at most once per animation duration plus 300 ms.
            if(System.currentTimeMillis() - owner.lastEventTime > 300 + owner.animDuration) {
                owner.hidePreview();
                owner.lastEventTime = System.currentTimeMillis();
            }
        } else {
            owner.collapse();
        }

        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
