package com.ixvotec.base.util;

import android.content.Context;
import android.content.Intent;

public class AppLauncher {

	// Returns false when the package is not installed or has no launcher activity.
	public static boolean openApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return false;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	// Checks for the Google Play Store app, not for Google Play services.
	public static boolean isGPAvailable(Context context) {
		return CommonUtil.isApplicationExsit(context, "com.android.vending");
	}
}
