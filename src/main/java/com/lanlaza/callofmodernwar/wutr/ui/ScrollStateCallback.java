package com.lanlaza.callofmodernwar.wutr.ui;

/**
 * Receives the values last stored from onScroll. firstVisible has already been advanced by one
 * when an idle snap moved forward.
 */
public interface ScrollStateCallback {
    /**
     * Notifies when the scroll state of the list has changed, together with
     * the scroll position last reported by the list.
     * 
     * @param scrollState
     *            The new scroll state.
     * @param firstVisible
     *            The first visible position.
     * @param visibleCount
     *            The number of visible items.
     * @param totalCount
     *            The total number of items.
     */
    void onScrollState(int scrollState, int firstVisible, int visibleCount,
            int totalCount);

}
