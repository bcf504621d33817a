/*
 * Holds static helpers for device and app facts. They cover the primary locale's country and
 * language, this app's version, RAM and external storage sizes, and whether a package is
 * installed. They also open shop and store pages, trying the app link first and then the web page,
 * and drive the vibrator. Each call reads afresh from the passed Context, the system services or
 * /proc; nothing is cached.
 */
package com.ixvotec.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;

import java.io.BufferedReader;
import java.io.FileReader;

public class CommonUtil {

	public static String getCountry(Context context) {
		Configuration config = context.getResources().getConfiguration();
		// From Android N the configuration holds a locale list, and entry 0 is the primary locale;
		// older releases have only the single locale field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return config.getLocales().get(0).getCountry();
		}
		return config.locale.getCountry();
	}

	public static String getLanguage(Context context) {
		Configuration config = context.getResources().getConfiguration();
		// This is the same version split as getCountry, giving the primary locale's lowercase ISO
		// language code, such as "en".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return config.getLocales().get(0).getLanguage();
		}
		return config.locale.getLanguage();
	}

	/**
	 * Gives the integer versionCode as text, or "" when the package manager cannot find this app's
	 * own package.
	 */
	public static String getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	// Total RAM in bytes from the "MemTotal:" line of /proc/meminfo, which is in kB.
	public static long getMaxRamMemory() {
		try (BufferedReader br = new BufferedReader(new FileReader("/proc/meminfo"))) {
			String line;
			while ((line = br.readLine()) != null) {
				if (line.startsWith("MemTotal:")) {
					// For the line "MemTotal:   3801236 kB", trimming and splitting on whitespace
					// gives ["MemTotal:", "3801236", "kB"]. Index 1 times 1024 then gives
					// 3892465664 bytes.
					return Long.parseLong(line.trim().split("\\s+")[1]) * 1024;
				}
			}
		} catch (Exception e) {
		}
		// The result is 0 when the file cannot be opened or read, has no MemTotal line, or its
		// number does not parse.
		return 0;
	}

	public static long getAvailableMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return mi.availMem;
	}

	public static long getMaxSDCardMemory() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Block count times block size is computed in long. For example, 1,000,000 blocks of 4096
		// bytes give 4,096,000,000 bytes, which is more than an int holds.
		return stat.getBlockCountLong() * stat.getBlockSizeLong();
	}

	public static long getAvailableSDCardMemory() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Counts only the blocks available to apps, so this can be less than the free space on the
		// volume.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}

	public static boolean isApplicationExsit(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that is the only path to false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// Opens the item in the Taobao app when installed, otherwise on the Taobao website.
	public static void openTaobao(Context context, String id) {
		String url;
		if (isApplicationExsit(context, "com.taobao.taobao")) {
			url = "taobao://item.taobao.com/item.htm?id=" + id;
		} else {
			url = "https://item.taobao.com/item.htm?id=" + id;
		}
		context.startActivity(viewIntent(url));
	}

	public static void doRateUsAtGP(Context context) {
		String pkg = context.getPackageName();
		openStorePage(context, "market://details?id=" + pkg, "https://play.google.com/store/apps/details?id=" + pkg);
	}

	public static void doRateUsAtAmazon(Context context) {
		String pkg = context.getPackageName();
		openStorePage(context, "amzn://apps/android?p=" + pkg, "https://www.amazon.com/gp/mas/dl/android?p=" + pkg);
	}

	// Without a store app, the store page opens in the browser.
	private static void openStorePage(Context context, String appUrl, String webUrl) {
		try {
			// ActivityNotFoundException means no app handles the store scheme, so the web page is
			// tried; an exception from that second start reaches the caller.
			context.startActivity(viewIntent(appUrl));
		} catch (ActivityNotFoundException e) {
			context.startActivity(viewIntent(webUrl));
		}
	}

	private static Intent viewIntent(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets these intents start from a non-Activity context, such as the application
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static void startVibrator(Activity activity, long milliseconds) {
		Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	// repeat is the index in pattern to repeat from, or -1 to play it once.
	public static void startVibrator(Activity activity, long[] pattern, int repeat) {
		Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(pattern, repeat);
	}

	public static void cancelVibrator(Activity activity) {
		Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Stops a vibration started by either startVibrator overload.
		vib.cancel();
	}
}
