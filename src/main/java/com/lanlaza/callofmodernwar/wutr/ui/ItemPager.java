package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;

import com.lanlaza.callofmodernwar.wutr.overlay.OverlayManager;

import java.util.List;

//the wheel: an endless list of items that snaps to rows
public class ItemPager extends SnapListView {
	private ItemGridAdapter adapter;
	private ItemSelectListener selectListener;
	private PanelMarker panelMarker;

	public ItemPager(Context context) {
		super(context);
		// Rows are exactly itemSize apart, as the snap and the arrow expect.
		setDivider(null);
	}

	public void setScrollStateCallback(ScrollStateCallback callback) {
		setScrollListener(callback);
	}

	public void setItemSelectListener(ItemSelectListener listener) {
		selectListener = listener;
	}

	public void setPanelMarker(PanelMarker marker) {
		panelMarker = marker;
	}

	// Null until items arrive.
	public List getItems() {
		return adapter == null ? null : adapter.getItems();
	}

	public int getItemCount() {
		return getCount();
	}

	// Starts in the middle of the endless list, with the item that the first expand previews at
	// the arrow: first visible row count / 2 + 1, rowsAbove rows above the arrow's.
	public void setItems(List items, int itemCount) {
		// A new adapter on each call, so the wheel restarts in the middle.
		adapter = new ItemGridAdapter(getContext(), items);
		// Only a listener set before setItems reaches the adapter.
		adapter.setCallback(selectListener);
		setAdapter(adapter);
		// For example, a count of 10000 and rowsAbove 2 put position 5003 at selectedRowTop px
		// from the top.
		setSelectionFromTop(getCount() / 2 + 1 + OverlayManager.rowsAbove, OverlayManager.selectedRowTop);
	}
}
