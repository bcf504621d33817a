package com.ixvotec.base.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class NotchUtil {

	// Insets exist only once the decor view is attached, so before that this returns false.
	public static boolean hasNotch(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
			return insets != null && insets.getDisplayCutout() != null;
		}
		return false;
	}
}
