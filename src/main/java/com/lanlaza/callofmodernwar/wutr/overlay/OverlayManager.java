package com.lanlaza.callofmodernwar.wutr.overlay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanlaza.callofmodernwar.wutr.R;
import com.lanlaza.callofmodernwar.wutr.TaskLauncher;
import com.lanlaza.callofmodernwar.wutr.download.DownloadListener;
import com.lanlaza.callofmodernwar.wutr.download.DownloadManager;
import com.lanlaza.callofmodernwar.wutr.download.DownloadTask;
import com.lanlaza.callofmodernwar.wutr.model.AppItem;
import com.lanlaza.callofmodernwar.wutr.ui.CarouselLayout;
import com.lanlaza.callofmodernwar.wutr.util.DeviceUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

//puts the carousel on the screen and feeds it the ad server's items
public class OverlayManager implements DownloadListener {
	/** Rows above the selected one. */
	public static int rowsAbove;
	/** A row's height in px. */
	public static int itemSize;
	/** The selected row's top in px. */
	public static int selectedRowTop;

	/**
	 * Built on first getInstance and cleared by release.
	 */
	private static OverlayManager instance;

	public Bubble bubble;
	public CarouselLayout carousel;
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private OverlayManager(Context context) {
		this.context = context;
		bubble = new Bubble(context);
		computeSizes();
	}

	/**
	 * The first caller's context is kept until release, and later contexts are ignored. Not
	 * synchronized, so it expects the main thread.
	 */
	public static OverlayManager getInstance(Context context) {
		if (instance == null) {
			instance = new OverlayManager(context);
		}
		return instance;
	}

	// An odd number of rows of about 100 dp fill the screen's height, the selected one in the middle,
	// where SnapListView puts it: rowsAbove rows of itemSize above it.
	private void computeSizes() {
		int screenHeight = DeviceUtils.getScreenHeight(context);
		// For example, 1920 px at density 3: 100 dp is 300 px and 1920 / 300 = 6, so rowsAbove is
		// 2, itemSize is 1920 / 5 = 384 and selectedRowTop is 768. Below 300 dp, rowsAbove is 0
		// and one row fills the screen.
		rowsAbove = (screenHeight / DeviceUtils.dpToPx(context, 100) - 1) / 2;
		itemSize = screenHeight / (2 * rowsAbove + 1);
		selectedRowTop = itemSize * rowsAbove;
	}

	public void show() {
		carousel = new CarouselLayout(context);
		bubble.show(carousel);
		// Must come before the launch, since TaskLauncher uses the executor directly.
		DownloadManager.init(context);
		// Each show overwrites feed.json in the cache dir.
		TaskLauncher.start(context, new DownloadTask(context.getString(R.string.feed_url),
				new File(context.getCacheDir(), "feed.json"), 0), this);
	}

	// Runs on the download thread: the items are handed to the carousel on the main thread.
	@Override
	public void onFinished(DownloadTask task, boolean success) {
		if (!success) {
			return;
		}
		// The list is filled before the post, so the main thread only sees it complete. A failed
		// download or bad feed posts nothing, and the wheel keeps no items.
		final List items = new ArrayList();
		try {
			JSONArray feed = new JSONArray(new String(Files.readAllBytes(task.file.toPath()), StandardCharsets.UTF_8));
			for (int i = 0; i < feed.length(); i++) {
				items.add(new AppItem(feed.getJSONObject(i)));
			}
		} catch (IOException | JSONException e) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				carousel.setItems(items);
			}
		});
	}

	public void onConfigurationChanged() {
		computeSizes();
		// Called after computeSizes, so the relayout uses the new sizes.
		carousel.relayout();
	}

	// Takes the overlay off the screen with the activity that showed it.
	public void release() {
		bubble.remove();
		// The next getInstance then builds a new manager and Bubble for the next activity.
		instance = null;
	}
}
