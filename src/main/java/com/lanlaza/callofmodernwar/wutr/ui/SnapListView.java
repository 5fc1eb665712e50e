/*
 * A ListView that snaps to whole rows when scrolling stops and reports each scroll-state change to
 * a ScrollStateCallback. onScroll caches the latest positions, and onScrollStateChanged uses them
 * to snap and then passes them on.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanlaza.callofmodernwar.wutr.overlay.OverlayManager;

public class SnapListView extends ListView implements AbsListView.OnScrollListener{

    private int firstVisible;
    private int visibleCount;
    private int totalCount;
    private ScrollStateCallback scrollListener;

    public SnapListView(Context context)
    {
        super(context);
        // Because the list registers itself here, a later setOnScrollListener call would replace
        // it and stop the snapping; outside code should listen through setScrollListener instead.
        super.setOnScrollListener(this);
    }

    public void setScrollListener(ScrollStateCallback callback){
        this.scrollListener = callback;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisible, int visibleCount,
            int totalCount) {
        this.firstVisible = firstVisible;
        this.totalCount = totalCount;
        this.visibleCount = visibleCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // When scrolling stops, snap to the nearest whole row.
        if (scrollState == SCROLL_STATE_IDLE) {
            // If the top row is more than half scrolled out, the list snaps forward. With an
            // itemSize of 100, a top of -60 moves one row on and a top of -40 stays put.
            if(Math.abs(this.getChildAt(0).getTop()) > OverlayManager.itemSize / 2){
                // The offset of selectedRowTop keeps rowsAbove rows above the selected one.
                this.setSelectionFromTop(firstVisible + OverlayManager.rowsAbove + 1, OverlayManager.selectedRowTop);
                // The increment makes the callback report the row the list snapped to.
                firstVisible++;
            }
            else{
                this.setSelectionFromTop(firstVisible + OverlayManager.rowsAbove, OverlayManager.selectedRowTop);
            }
        }
        
        if (this.scrollListener != null)
            this.scrollListener.onScrollState(scrollState, firstVisible, visibleCount, totalCount);
        
    }
    
    public void setVerticalScrollBarEnabled(boolean enabled)
    {
    	// The argument is ignored, so the scroll bar always stays off.
    	super.setVerticalScrollBarEnabled(false);
    }

}
