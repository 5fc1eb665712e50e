/*
 * Loads PNG images from the app's assets, named by numeric id, as BitmapDrawables.
 */
package com.lanlaza.callofmodernwar.wutr.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

//the overlay's images, kept in assets under their ids
public class DrawableLoader {

	public static Drawable load(Context context, int id) {
		// Id 15 reads the asset 15.png; the stream closes once the drawable is built.
		try (InputStream in = context.getAssets().open(id + ".png")) {
			return new BitmapDrawable(context.getResources(), in);
		} catch (IOException e) {
			// A missing asset throws unchecked, whereas BitmapUtil.loadDrawable returns null.
			throw new IllegalStateException(e);
		}
	}

	public static Drawable loadBackground(Context context, int id) {
		return load(context, id);
	}
}
