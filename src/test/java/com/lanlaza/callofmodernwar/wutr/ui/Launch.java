package com.lanlaza.callofmodernwar.wutr.ui;

import android.view.MotionEvent;
import android.widget.TextView;

import com.lanlaza.callofmodernwar.wutr.MainActivity;
import com.lanlaza.callofmodernwar.wutr.model.AppItem;
import com.lanlaza.callofmodernwar.wutr.overlay.OverlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

// The start, not a test: runs the launcher activity in Robolectric, the host here, on the ad server
// that the feed_url setting names (the stand-in, java stubs/AdServer.java), and prints what the
// overlay shows. Run with mvn -q test -Dtest=Launch.
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws InterruptedException {
		// With frames paused, the idle calls drive the timing.
		ShadowChoreographer.setPaused(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		CarouselLayout carousel = OverlayManager.getInstance(activity).carousel;
		// Waits up to 150 × 20 ms, about 3 s, for the feed. getItems stays null if it never
		// arrives.
		for (int i = 0; i < 150 && carousel.wheel.getItems() == null; i++) {
			Thread.sleep(20);
			// Each round runs the main-looper tasks, where the posted setItems lands.
			OverlayTestBase.idle(20);
		}
		OverlayTestBase.idle(20);
		System.out.println("handle at x=" + carousel.handleLayout.getLeft() + ", the overlay window "
				+ carousel.getWidth() + " px wide");
		List<String> names = new ArrayList<>();
		// A feed that never loaded prints an empty wheel.
		if (carousel.wheel.getItems() != null) {
			for (Object item : carousel.wheel.getItems()) {
				names.add(((AppItem) item).name);
			}
		}
		System.out.println("wheel: " + names);

		// DOWN and UP at the same point make a tap, unlike the drag in DrawerTest.
		OverlayTestBase.touch(carousel.handleView, MotionEvent.ACTION_DOWN, 5, 5);
		OverlayTestBase.touch(carousel.handleView, MotionEvent.ACTION_UP, 5, 5);
		OverlayTestBase.idle(400);
		// Child 1 is the name label and child 0 the icon, in PreviewPanel's order.
		System.out.println("tap on the handle: drawer " + (carousel.opened ? "open" : "shut") + ", window "
				+ carousel.getWidth() + " px wide, preview: "
				+ ((TextView) carousel.previewView.getChildAt(1)).getText());
	}
}
