/*
 * Checks what picking a wheel item does. Each test opens the drawer, clicks the row showing an
 * item id, and then inspects three things: the activity the app started next, the latest toast,
 * and the JSON saved under that id in the "items" preferences. An item whose package is installed
 * is expected to be launched with nothing saved. Item 4 should open its link, save status 2 and
 * send a stats request. Item 5 should open its detail page and save status 1.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlaza.callofmodernwar.wutr.DetailActivity;
import com.lanlaza.callofmodernwar.wutr.MainActivity;
import com.lanlaza.callofmodernwar.wutr.model.AppItem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

public class PickTest extends OverlayTestBase {

	// Opens the drawer and clicks the item's row; the drawer is shut after every pick.
	private Intent pick(int id) {
		tapHandle();
		// Gives the opening 400 ms of frames, so the wheel's rows are laid out before rowOf
		// searches them.
		idle(400);
		rowOf(id).performClick();
		idle(400);
		assertFalse(carousel.opened);
		// Robolectric hands each started intent out once, so every test reads it right after its
		// single pick.
		return shadowOf(controller.get()).getNextStartedActivity();
	}

	private String saved(int id) {
		// Yields null when nothing was saved for the id, which the launched-app case expects.
		return controller.get().getSharedPreferences("items", Context.MODE_PRIVATE).getString(String.valueOf(id), null);
	}

	@Test
	public void anInstalledAppIsLaunched() {
		// Setting item 1's package to this app's own makes it count as installed, so its launch
		// intent resolves to MainActivity.
		for (Object item : carousel.wheel.getItems()) {
			if (((AppItem) item).id == 1) {
				((AppItem) item).packageName = controller.get().getPackageName();
			}
		}
		Intent launch = pick(1);
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("Opening Tank Rush: Desert Front...", ShadowToast.getTextOfLatestToast());
		assertNull(saved(1));
	}

	@Test
	public void aDirectLinkIsOpenedSavedAndReported() throws Exception {
		// The ad server prints each request it gets to System.out, so capturing the stream lets
		// the test see the stats report.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Intent view = pick(4);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("https://apps.example.com/railraiders", view.getDataString());
			assertEquals(2, new AppItem(new JSONObject(saved(4))).status);
			// The report may arrive after pick returns, so waitFor keeps polling the captured
			// output.
			waitFor(() -> out.toString().contains("GET /stats?event=3"));
		} finally {
			// Restores the console even when an assertion above fails.
			System.setOut(console);
		}
	}

	@Test
	public void anyOtherItemOpensItsDetailPage() throws Exception {
		Intent detailIntent = pick(5);
		assertEquals(DetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		assertEquals(1, new AppItem(new JSONObject(saved(5))).status);

		// Builds the detail page from the intent the pick produced, as the system would.
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
		ArrayList<View> names = new ArrayList<>();
		detail.getWindow().getDecorView().findViewsWithText(names, "Night Convoy", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, names.size());
		// Tag 1 should open the item's link and leave the page open; tag 2 should finish it.
		detail.getWindow().getDecorView().findViewWithTag(1).performClick();
		assertEquals("https://apps.example.com/nightconvoy", shadowOf(detail).getNextStartedActivity().getDataString());
		assertFalse(detail.isFinishing());
		detail.getWindow().getDecorView().findViewWithTag(2).performClick();
		assertTrue(detail.isFinishing());
	}
}
