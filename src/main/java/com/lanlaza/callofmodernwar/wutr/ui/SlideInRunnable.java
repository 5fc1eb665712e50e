package com.lanlaza.callofmodernwar.wutr.ui;

import android.widget.LinearLayout;

import com.lanlaza.callofmodernwar.wutr.overlay.OverlayManager;
import com.lanlaza.callofmodernwar.wutr.model.AppItem;

class SlideInRunnable implements Runnable {

    final CarouselLayout owner;

    SlideInRunnable(CarouselLayout owner) {
        this.owner = owner;
    }

    // Moves the panel right one step every 30 ms until it is fully shown.
    public void run() {
        owner.slideParams.leftMargin = owner.slideParams.leftMargin + owner.slideOffset;
        // Clamps at 0 so the final step never pushes the panel past its resting position.
        if(owner.slideParams.leftMargin > 0) {
            owner.slideParams.leftMargin = 0;
            owner.slideContainer.setLayoutParams(owner.slideParams);
            owner.opened = true;
            owner.handleView.showExpanded();
            // The handle spans the full width while the panel is open.
            owner.handleLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            owner.handleLayout.setLayoutParams(owner.handleLayoutParams);
            // A preview is shown only when the list holds items and shows more rows than
            // OverlayManager.rowsAbove.
            if(owner.wheel.getItems() != null && owner.wheel.getItems().size() > 0 && owner.wheel.getItemCount() > OverlayManager.rowsAbove) {
                if(owner.selectedIndex == OverlayManager.rowsAbove) {
                    // An index still equal to rowsAbove counts as unset and is moved to just past
                    // the middle of the visible rows.
                    owner.selectedIndex = owner.wheel.getItemCount() / 2 + 1 + OverlayManager.rowsAbove;
                }

                // Wraps the index into the item range. For example, with 7 items index 9 becomes
                // 2.
                owner.selectedIndex = owner.selectedIndex % owner.wheel.getItems().size();
                owner.previewView.showItem((AppItem)owner.wheel.getItems().get(owner.selectedIndex));
                owner.fadeOutPreview();
            }
        } else {
            owner.slideContainer.setLayoutParams(owner.slideParams);
            owner.handler.postDelayed(owner.showRunnable, 30L);
        }

    }
}
