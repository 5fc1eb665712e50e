/*
 * Checks what the launch leaves in the overlay, and that turning the screen works the item size
 * and handle position out again from the new height.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsoluteLayout;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;
import com.lanlaza.callofmodernwar.wutr.overlay.OverlayManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class StartTest extends OverlayTestBase {

	@Test
	public void launcherPutsTheServedItemsInTheWheel() {
		assertEquals(5, carousel.wheel.getItems().size());
		assertEquals("Sky Pilots: Squadrons of the Northern Front", ((AppItem) carousel.wheel.getItems().get(1)).name);
		// While shut, the overlay sits at the left edge and is only as wide as the handle.
		assertEquals(0, carousel.handleLayout.getLeft());
		assertEquals(carousel.handleView.getWidth(), carousel.getWidth());
	}

	@Test
	public void rotationWorksTheSizesOutAgain() {
		int portraitItemSize = OverlayManager.itemSize;
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		idle(20);
		int height = carousel.getResources().getDisplayMetrics().heightPixels;
		// Item size is the height shared by the selected row plus rowsAbove rows on either side:
		// with height 1000 and rowsAbove 3, 1000 / 7 = 142.
		assertEquals(height / (2 * OverlayManager.rowsAbove + 1), OverlayManager.itemSize);
		assertTrue(OverlayManager.itemSize < portraitItemSize);
		// The handle is centred vertically: half the screen height less half its image height.
		assertEquals(height / 2 - carousel.handleView.getImageHeight() / 2,
				((AbsoluteLayout.LayoutParams) carousel.handleView.getLayoutParams()).y);

		// An empty feed leaves the wheel empty, and the overlay still lays itself out again.
		carousel.setItems(new ArrayList());
		// Turning back with no items must still lay the overlay out without rows.
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange();
		idle(20);
		assertEquals(0, carousel.wheel.getItemCount());
	}
}
