/*
 * Decodes an image file at a path into a Bitmap, or into a BitmapDrawable built against the
 * context's resources.
 */
package com.lanlaza.callofmodernwar.wutr.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtil {

	// Null unless the file holds an image.
	public static Bitmap decodeFile(Context context, String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static Drawable loadDrawable(Context context, String path) {
		Bitmap bitmap = decodeFile(context, path);
		// A missing or undecodable file gives null rather than an exception, so PreviewPanel falls
		// back to its placeholder.
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}
}
