package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch so views beneath this one never react to it.
 */
class TouchBlocker implements View.OnTouchListener {

    final CarouselLayout owner;

    TouchBlocker(CarouselLayout owner) {
        this.owner = owner;
    }

    // Consumes every touch so nothing underneath receives it.
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
