/*
 * Ties the singleton OverlayManager to this activity's lifecycle. onCreate shows the overlay,
 * configuration changes recompute its sizes, and onDestroy removes it and clears the instance, so
 * the next getInstance builds a fresh one.
 */
package com.lanlaza.callofmodernwar.wutr;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanlaza.callofmodernwar.wutr.overlay.OverlayManager;

//the start: shows the overlay over this app
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OverlayManager.getInstance(this).show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		OverlayManager.getInstance(this).onConfigurationChanged();
	}

	@Override
	protected void onDestroy() {
		OverlayManager.getInstance(this).release();
		super.onDestroy();
	}
}
