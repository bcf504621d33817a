/*
 * Opens url in whatever app handles ACTION_VIEW; startActivity throws ActivityNotFoundException
 * when none does.
 */
package com.ixvotec.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BrowserUtil {

	public static void openBrowserByUrl(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
