/*
 * Returns the ANDROID_ID secure setting, read through the context's content resolver.
 */
package com.ixvotec.base.util;

import android.content.Context;
import android.provider.Settings;

public class AndroidIdUtil {

	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
