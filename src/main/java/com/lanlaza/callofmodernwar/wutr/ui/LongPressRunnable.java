package com.lanlaza.callofmodernwar.wutr.ui;

class LongPressRunnable implements Runnable {

    final CarouselLayout owner;

    LongPressRunnable(CarouselLayout owner) {
        this.owner = owner;
    }

    // Slides a shut drawer open, and an open one shut, step by step.
    public void run() {
        // opened is read when the press fires, so the direction follows the drawer's state at that
        // moment.
        owner.handler.post(owner.opened ? owner.hideRunnable : owner.showRunnable);
    }
}
