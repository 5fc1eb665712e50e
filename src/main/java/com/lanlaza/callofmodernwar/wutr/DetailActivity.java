/*
 * Builds an item's page from the JSON text held in the intent extra keyed by StringTable.get(509).
 * The layout is vertical and centred, with a PreviewPanel showing the item above a
 * ConfirmDialogView that reports its button clicks to this activity. The item parsed in onCreate
 * is kept for onClick, which either opens its link through DeviceUtils.openItem or finishes the
 * page.
 */
package com.lanlaza.callofmodernwar.wutr;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;
import com.lanlaza.callofmodernwar.wutr.ui.ConfirmDialogView;
import com.lanlaza.callofmodernwar.wutr.ui.PreviewPanel;
import com.lanlaza.callofmodernwar.wutr.util.DeviceUtils;
import com.lanlaza.callofmodernwar.wutr.util.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

//an item's page: its icon and name above a dialog that opens its link
public class DetailActivity extends Activity implements View.OnClickListener {
	private AppItem item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Malformed JSON is rethrown unchecked, so the activity fails in onCreate instead of
			// showing an empty page.
			item = new AppItem(new JSONObject(getIntent().getStringExtra(StringTable.get(509))));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		PreviewPanel preview = new PreviewPanel(this);
		preview.showItem(item);
		layout.addView(preview);

		ConfirmDialogView dialog = new ConfirmDialogView(this);
		dialog.setClickListener(this);
		layout.addView(dialog);
		setContentView(layout);
	}

	// Tag 1 is the positive button, tag 2 the negative one.
	@Override
	public void onClick(View view) {
		// Calling equals on Integer 1 tolerates views with no tag; any other tag, null included,
		// finishes the page.
		if (Integer.valueOf(1).equals(view.getTag())) {
			DeviceUtils.openItem(this, item);
		} else {
			finish();
		}
	}
}
