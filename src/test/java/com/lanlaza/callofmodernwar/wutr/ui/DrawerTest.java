/*
 * Drives the overlay's drawer with simulated touches and idle time on the main looper. After each
 * step it checks the state the carousel exposes: opened, the slide layout's left margin, the
 * background colour and the window width. Shut means the panel sits its full width off the left
 * edge over a transparent background. Open means a margin of 0, a translucent grey background and
 * a window as wide as the screen. Taps, horizontal swipes, long presses and vertical drags on the
 * handle are each covered.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import org.junit.Test;

public class DrawerTest extends OverlayTestBase {

	/**
	 * The expected shut width is the one measured at the test's start, when the window wraps the
	 * handle.
	 */
	private void assertShut(int handleWidth) {
		assertFalse(carousel.opened);
		assertEquals(-carousel.panelWidth, carousel.slideParams.leftMargin);
		assertEquals(0, ((ColorDrawable) carousel.getBackground()).getColor());
		assertEquals(handleWidth, carousel.getWidth());
	}

	private void assertOpen() {
		assertTrue(carousel.opened);
		assertEquals(0, carousel.slideParams.leftMargin);
		assertEquals(0x668C8787, ((ColorDrawable) carousel.getBackground()).getColor());
		// Bubble.setPanelOpen widens the window to MATCH_PARENT while the drawer is open.
		assertEquals(carousel.getResources().getDisplayMetrics().widthPixels, carousel.getWidth());
	}

	// While the preview shows, the handle steps aside: a touch beside the panel hides the preview
	// and brings the handle back. MenuTouchListener hides it at most once per 600 ms of wall time.
	private void touchBesideThePanel() throws InterruptedException {
		// The guard counts wall time, so only a real sleep clears the 600 ms left by the previous
		// touch.
		Thread.sleep(700);
		touch(carousel.handleLayout, MotionEvent.ACTION_DOWN, 200, 5);
		idle(400);
		// The preview is gone and the handle is back inside handleLayout, as HideAnimationListener
		// arranges.
		assertEquals(View.GONE, carousel.previewView.getVisibility());
		assertSame(carousel.handleLayout, carousel.handleView.getParent());
	}

	@Test
	public void tapAndSwipeOpenAndShutTheDrawer() throws InterruptedException {
		int handleWidth = carousel.getWidth();
		tapHandle();
		idle(400);
		assertOpen();
		touchBesideThePanel();
		tapHandle();
		idle(20);
		assertShut(handleWidth);

		// A 55 px swipe to the right on the handle opens the drawer; the mirrored swipe further
		// down shuts it.
		touch(carousel.handleView, MotionEvent.ACTION_DOWN, 5, 5);
		touch(carousel.handleView, MotionEvent.ACTION_UP, 60, 8);
		idle(400);
		assertOpen();
		touchBesideThePanel();
		touch(carousel.handleView, MotionEvent.ACTION_DOWN, 60, 5);
		touch(carousel.handleView, MotionEvent.ACTION_UP, 5, 8);
		idle(20);
		assertShut(handleWidth);

		// With the preview hidden, a touch beside the panel shuts the drawer.
		tapHandle();
		idle(400);
		touchBesideThePanel();
		touch(carousel.handleLayout, MotionEvent.ACTION_DOWN, 200, 5);
		idle(20);
		assertShut(handleWidth);
	}

	@Test
	public void longPressSlidesTheDrawerOpenAndShutInSteps() {
		touch(carousel.handleView, MotionEvent.ACTION_DOWN, 5, 5);
		idle(500);
		// After 500 ms the long press has moved the panel one slideOffset step from fully shut;
		// another 300 ms finishes the slide at a margin of 0.
		assertEquals(-carousel.panelWidth + carousel.slideOffset, carousel.slideParams.leftMargin);
		assertFalse(carousel.opened);
		idle(300);
		assertEquals(0, carousel.slideParams.leftMargin);
		assertTrue(carousel.opened);

		touch(carousel.handleView, MotionEvent.ACTION_DOWN, 5, 5);
		idle(500);
		// The same long press on an open drawer steps the other way, from 0 toward -panelWidth.
		assertEquals(-carousel.slideOffset, carousel.slideParams.leftMargin);
		idle(300);
		assertEquals(-carousel.panelWidth, carousel.slideParams.leftMargin);
		assertFalse(carousel.opened);
	}

	@Test
	public void verticalDragMovesTheHandleWithinTheScreen() {
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) carousel.handleView.getLayoutParams();
		int startY = params.y;
		touch(carousel.handleView, MotionEvent.ACTION_DOWN, 5, 200);
		touch(carousel.handleView, MotionEvent.ACTION_MOVE, 6, 230);
		// The handle follows the finger one to one: 30 px down moves params.y by 30.
		assertEquals(startY + 30, params.y);
		touch(carousel.handleView, MotionEvent.ACTION_MOVE, 6, -5000);
		// A drag far above the screen clamps y at 0, and one far below clamps it at the layout
		// height minus the handle height.
		assertEquals(0, params.y);
		touch(carousel.handleView, MotionEvent.ACTION_MOVE, 6, 5000);
		assertEquals(carousel.handleLayout.getHeight() - carousel.handleView.getHeight(), params.y);
		// The release ends the drag; it is no tap.
		touch(carousel.handleView, MotionEvent.ACTION_UP, 6, 5000);
		idle(400);
		assertFalse(carousel.opened);
		assertEquals(-carousel.panelWidth, carousel.slideParams.leftMargin);
	}
}
