/*
 * Covers the wheel's behaviour. Rows show a placeholder until their icons load. The first opening
 * hides the handle, previews the row at the arrow and then starts the pulse. After a scroll stops,
 * the wheel snaps to a whole row and previews it. The arrow's row is found by its top matching
 * OverlayManager.selectedRowTop, and the preview's name is read from its second child.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;
import com.lanlaza.callofmodernwar.wutr.overlay.OverlayManager;

import org.junit.Test;

public class WheelTest extends OverlayTestBase {

	// The row whose top is where the arrow points.
	private View rowAtTheArrow() {
		for (int i = 0; i < carousel.wheel.getChildCount(); i++) {
			if (carousel.wheel.getChildAt(i).getTop() == OverlayManager.selectedRowTop) {
				return carousel.wheel.getChildAt(i);
			}
		}
		throw new AssertionError("no row at the arrow");
	}

	private String previewedName() {
		return ((TextView) carousel.previewView.getChildAt(1)).getText().toString();
	}

	@Test
	public void rowsShowThePlaceholderUntilTheirIconArrives() {
		ItemGridAdapter adapter = (ItemGridAdapter) carousel.wheel.getAdapter();
		// Waiting for item 1's icon shows that loading has run, so item 5 still showing the
		// placeholder means its load failed.
		waitFor(() -> iconOf(rowOf(1)).getDrawable() != adapter.placeholder);
		// Item 5's icon URL fails.
		assertSame(adapter.placeholder, iconOf(rowOf(5)).getDrawable());
	}

	@Test
	public void theFirstOpenPreviewsTheItemAtTheArrowThenPulses() {
		tapHandle();
		idle(20);
		// Opening takes the handle view out of its parent.
		assertNull(carousel.handleView.getParent());
		assertEquals(View.VISIBLE, carousel.previewView.getVisibility());
		assertEquals(labelOf(rowAtTheArrow()).getText().toString(), previewedName());
		// The pulse is expected only after another 400 ms of frames.
		idle(400);
		assertTrue(carousel.previewView.pulseView.getAnimation() instanceof ScaleAnimation);
	}

	@Test
	public void aStoppedScrollSnapsToARowAndPreviewsIt() {
		tapHandle();
		idle(400);
		int first = carousel.wheel.getFirstVisiblePosition();
		// Two thirds of a row is past the halfway mark, so the snap should move forward a whole
		// row, not back.
		carousel.wheel.scrollListBy(OverlayManager.itemSize * 2 / 3);
		// The scroll states are passed to the listener directly; a touch scroll should hide the
		// handle until scrolling stops.
		carousel.wheel.onScrollStateChanged(carousel.wheel, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		assertEquals(View.GONE, carousel.handleLayout.getVisibility());
		carousel.wheel.onScrollStateChanged(carousel.wheel, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle(400);
		assertEquals(first + 1, carousel.wheel.getFirstVisiblePosition());
		View row = rowAtTheArrow();
		AppItem item = (AppItem) carousel.wheel.getItems().get(
				(first + 1 + OverlayManager.rowsAbove) % carousel.wheel.getItems().size());
		assertEquals(item.name, labelOf(row).getText().toString());
		// The wheel maps an unwrapped position to the very same item object.
		assertSame(item, carousel.wheel.getItemAtPosition(first + 1 + OverlayManager.rowsAbove));
		assertEquals(item.name, previewedName());
		// Once scrolling is idle, the handle should show again.
		assertNotSame(View.GONE, carousel.handleLayout.getVisibility());
	}
}
