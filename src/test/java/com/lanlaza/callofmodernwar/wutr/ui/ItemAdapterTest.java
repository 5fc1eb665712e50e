/*
 * Checks ItemAdapter against the wheel's loaded items. It appends one load-more slot after the
 * items and reports clicks on rows and on that slot to its listener. It also swaps a row's
 * placeholder icon for the downloaded one once it signals a change.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// ItemAdapter as a caller uses it, on the items that the app loaded.
public class ItemAdapterTest extends OverlayTestBase {

	@Test
	public void clicksHandTheItemOrNullForMoreToTheListener() {
		List items = carousel.wheel.getItems();
		List<AppItem> picked = new ArrayList<>();
		ItemAdapter adapter = new ItemAdapter(controller.get(), items);
		adapter.setOnItemClickListener(picked::add);
		// n items give n + 1 rows, the extra one being the LoadMoreView, which is present even for
		// an empty list.
		assertEquals(items.size() + 1, adapter.getCount());

		adapter.getView(2, null, null).performClick();
		// Row 2's click hands over the same object that sits at index 2 of the list.
		assertSame(items.get(2), picked.get(0));

		View more = adapter.getView(items.size(), null, null);
		assertTrue(more instanceof LoadMoreView);
		more.performClick();
		// The load-more click passes null as the item, which sets it apart from a row, and turns
		// the button into a disabled Loading label.
		assertEquals(null, picked.get(1));
		assertEquals("Loading…", ((TextView) more).getText().toString());
		assertFalse(more.isClickable());

		assertTrue(new ItemAdapter(controller.get(), Collections.emptyList()).getView(0, null, null) instanceof LoadMoreView);
	}

	@Test
	public void aRowShowsItsIconOnceItArrives() throws Exception {
		AppItem item = new AppItem(new JSONObject("{id: 9, title: 'Nine', iconUrl: 'http://127.0.0.1:8765/icons/2.png'}"));
		ItemAdapter adapter = new ItemAdapter(controller.get(), Collections.singletonList(item));
		boolean[] refreshed = {false};
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				refreshed[0] = true;
			}
		});
		View row = adapter.getView(0, null, null);
		// Before the icon arrives, the row shows the adapter's own placeholder drawable, compared
		// by identity.
		assertSame(adapter.placeholderIcon, iconOf(row).getDrawable());
		assertEquals(Color.BLACK, labelOf(row).getCurrentTextColor());
		// The finished download ends in notifyDataSetChanged, seen here as onChanged; getView on
		// the recycled row then shows a different drawable.
		waitFor(() -> refreshed[0]);
		assertNotSame(adapter.placeholderIcon, iconOf(adapter.getView(0, row, null)).getDrawable());
	}
}
