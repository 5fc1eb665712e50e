package com.lanlaza.callofmodernwar.wutr.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlaza.callofmodernwar.wutr.MainActivity;
import com.lanlaza.callofmodernwar.wutr.model.AppItem;
import com.lanlaza.callofmodernwar.wutr.overlay.OverlayManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.AdServer;

// Starts the app as its launcher does, on the feed of the ad-server stand-in.
@RunWith(RobolectricTestRunner.class)
public abstract class OverlayTestBase {
	static HttpServer server;
	ActivityController<MainActivity> controller;
	CarouselLayout carousel;

	@BeforeClass
	public static void startServer() throws IOException {
		// The server is static and never stopped, so later test classes reuse it; a second start
		// would try to bind port 8765 again.
		if (server == null) {
			server = AdServer.start(Paths.get("stubs"));
		}
	}

	// The handle pulses for ever: frames come only as the test lets the clock run.
	@Before
	public void startApp() {
		ShadowChoreographer.setPaused(true);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		carousel = OverlayManager.getInstance(controller.get()).carousel;
		// The feed is fetched off the main thread, and getItems() stays null until it arrives.
		waitFor(() -> carousel.wheel.getItems() != null);
		idle(20);
	}

	@After
	public void stopApp() {
		controller.destroy();
	}

	// Lets background threads and the main looper run, up to 4 s.
	static void waitFor(BooleanSupplier condition) {
		// Each try sleeps 20 ms of real time for background threads and moves the looper clock on
		// 20 ms, so 200 tries make the 4 s.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle(20);
		}
		// Checked once more so that a condition that never holds fails the test instead of
		// returning quietly.
		assertTrue(condition.getAsBoolean());
	}

	// Runs the main looper while the clock moves on, a frame at a time.
	static void idle(int millis) {
		// Runs what is already due without moving the clock, so idle(0) still runs posted work.
		shadowOf(Looper.getMainLooper()).idle();
		// The clock moves in 5 ms steps, so a time that is not a multiple of 5 rounds up: idle(7)
		// moves it 10 ms.
		for (int t = 0; t < millis; t += 5) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		}
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		idle(0);
	}

	void tapHandle() {
		touch(carousel.handleView, MotionEvent.ACTION_DOWN, 5, 5);
		touch(carousel.handleView, MotionEvent.ACTION_UP, 6, 5);
	}

	// The wheel's row on screen that shows the item with this id.
	View rowOf(int id) {
		for (int i = 0; i < carousel.wheel.getChildCount(); i++) {
			// Wheel positions run past the item count, and the modulo maps them back: position 7
			// with 5 items shows index 2.
			int position = carousel.wheel.getFirstVisiblePosition() + i;
			if (((AppItem) carousel.wheel.getItems().get(position % carousel.wheel.getItems().size())).id == id) {
				return carousel.wheel.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows item " + id);
	}

	static ImageView iconOf(View row) {
		// A row's first child holds the icon at index 0 and the label at index 1; another row
		// layout breaks these casts.
		return (ImageView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0);
	}

	static TextView labelOf(View row) {
		return (TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1);
	}
}
