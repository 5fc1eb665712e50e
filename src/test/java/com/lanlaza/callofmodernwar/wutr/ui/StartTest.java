package com.lanlaza.callofmodernwar.wutr.ui;

import static org.junit.Assert.assertEquals;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;

import org.junit.Test;

public class StartTest extends OverlayTestBase {

	@Test
	public void launcherPutsTheServedItemsInTheWheel() {
		assertEquals(5, carousel.wheel.getItems().size());
		assertEquals("Sky Pilots: Squadrons of the Northern Front", ((AppItem) carousel.wheel.getItems().get(1)).name);
		assertEquals(0, carousel.handleLayout.getLeft());
		assertEquals(carousel.handleView.getWidth(), carousel.getWidth());
	}
}
