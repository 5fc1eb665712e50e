/*
 * Static helpers that read display metrics, query the PackageManager, start activities from any
 * context, and derive icon cache paths from item URLs and ids.
 */
package com.lanlaza.callofmodernwar.wutr.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;

import java.io.File;

public class DeviceUtils {

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 +
		// 0.5 = 11.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Only whether the lookup throws matters; a package unknown to the PackageManager
			// gives false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// NEW_TASK lets a context that is not an activity, such as the overlay's, start the app.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// Opens the item's link in a new task, so it works from any context.
	public static void openItem(Context context, AppItem item) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.link));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// The item id keeps icons of different items with the same file name apart.
	public static File getCacheFile(Context context, String fileName, int id) {
		// An id of 9 with the file name 2.png gives cacheDir/9_2.png.
		return new File(context.getCacheDir(), id + "_" + fileName);
	}

	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}
}
