/*
 * Static facade exposing device, SIM, app-version, memory, storage, CPU and advertising-ID
 * details, mostly by delegating to other helpers with one shared application Context. init stores
 * that Context in appContext, so it must run before the methods that read appContext; getMnc and
 * getMcc check for it and return null. A few values are worked out here: a generated 15-digit
 * Luhn-checked string when the IMEI is unreadable, an A/B bucket from a CRC32 of the Android ID,
 * and free space for a path. The advertising ID is fetched on an AsyncTask and handed back on the
 * UI thread through AdIdCallback or a Unity message.
 */
package com.ixvotec.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.ixvotec.base.util.webview.ui.WebViewActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.zip.CRC32;

public class DeviceUtil {
	/**
	 * Holds the application context rather than the Activity, so a destroyed Activity is not kept
	 * alive by this static field.
	 */
	private static Context appContext;

	private static String versionName; //应用版本名称
	private static String versionCode; //应用版本号

	// 无法读取 IMEI 时生成的替代值
	private static String cachedImei;
	
	public static final int AB_TEST_TYPE_A = 0;
	public static final int AB_TEST_TYPE_B = 1;

	/**
	 * Receives the advertising ID on the UI thread, or null when it could not be obtained.
	 */
	public interface AdIdCallback {
		void onGetGAID(String adid);
	}

	/**
	 * A null Activity returns early and leaves any earlier appContext in place.
	 */
	public static void init(Activity rootActivity) {
		if (rootActivity == null) {
			return;
		}
		appContext = rootActivity.getApplicationContext();
	}

	public static String getSimCountry() {
		TelephonyManager tel = (TelephonyManager) appContext.getSystemService(
				Context.TELEPHONY_SERVICE);
		// getSimCountryIso returns a lowercase ISO code, so it is uppercased to match the resource
		// list.
		String simCountry = tel.getSimCountryIso().toUpperCase();
		String[] countryList = appContext.getResources().getStringArray(
				R.array.CountryCodes);
		String country = "";
		for (int i = 0; i < countryList.length; i++) {
			// Each entry is split on commas; the second field is compared with the SIM code, the
			// first field is returned on a match, and "" is returned when nothing matches.
			String[] s = countryList[i].split(",");
			if (s[1].trim().equals(simCountry.trim())) {
				country = s[0];
				break;
			}
		}

		return country;
	}

	public static void openBrowserByUrl(Activity activity, String url)
	{
		BrowserUtil.openBrowserByUrl(activity,url);
	}

	public static void openWebviewByUrl(Activity activity, String url) {
		WebViewActivity.StartWebViewActivity(activity, url, 0);
	}
	
	public static String getCountry() {
		return CommonUtil.getCountry(appContext);
	}

	public static String getModel() {		
		return DeviceInfoProvider.getDeviceInfo(appContext).strModel;
	}
	
	public static String getOSVersion() {		
		return String.valueOf(DeviceInfoProvider.getDeviceInfo(appContext).sdk);
	}
	
	public static String getIMEI() {
		String imei = "";
		try {
			imei = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// An empty or null device ID falls back to the generated value, created once and
			// reused by later calls in the same process.
			if(TextUtils.isEmpty(imei) || imei == null)
			{
				if(TextUtils.isEmpty(cachedImei)) {
					cachedImei = generateImei();
					imei = cachedImei;
					Log.v("toutiaotest", "imei == null, creat imei = " + imei);
				} else { // 非首次进入
					imei = cachedImei;
					Log.v("toutiaotest", "imei == null, imei_creat = " + imei);
				}
			}
			return imei;
		} catch (Exception ex) {
			// getDeviceId can throw, for example a SecurityException without phone-state
			// permission, and an unset appContext fails here too; the same reuse-or-generate rule
			// then applies.
			Log.v("toutiaotest", "Exception e = " + ex.getMessage());
			ex.printStackTrace();
			if(TextUtils.isEmpty(imei) || imei == null)
			{
				if(!TextUtils.isEmpty(cachedImei)) { // 非首次进入
					imei = cachedImei;
					Log.v("toutiaotest", "imei == null, imei_creat = " + imei);
					return imei;
				}
				cachedImei = generateImei();
				imei = cachedImei;
				Log.v("toutiaotest", "imei == null, creat imei = " + imei);
			}
			return imei;
		}
	}

	// 生成带 Luhn 校验位的 15 位随机数字串
	private static String generateImei()
	{

		// Two random numbers in 1000000..9999999 are concatenated into 14 digits; the appended
		// check digit makes 15.
		final String digits = "" + (new Random().nextInt(9000000)+1000000) + (new Random().nextInt(9000000)+1000000);
		final char[] chars = digits.toCharArray();
		int digit=0, sum=0;
		for (int i = 0; i < chars.length; i++) {
			digit = Integer.parseInt(chars[i] + "");
			// Digits at odd indexes are doubled and their digits summed, e.g. 7 becomes 14 and
			// adds 1+4=5, which matches Luhn doubling counted from the right once the check digit
			// sits at index 14.
			if (i % 2==0) {
				sum += digit;
			}
			else {
				sum += (digit*2)/10 + (digit*2)%10;

			}
		}
		// The check digit brings the total to a multiple of ten: a sum of 63 gives 3 and so a
		// check digit of 7, while a sum of 60 gives 0.
		int checkDigit = sum % 10;
		if (checkDigit!=0) {
			checkDigit = 10-checkDigit;
		}
		return (digits+checkDigit);
	}

	public static String getMnc() {
		if (appContext == null) {
			return null;
		} else {
			TelephonyManager manager = (TelephonyManager) appContext.getSystemService
					(Context.TELEPHONY_SERVICE);
			String temp = manager.getSimOperator();
			// getSimOperator is the MCC followed by the MNC; for "46000" this returns "00", and
			// null or shorter strings give null.
			if (temp != null && temp.length() >= 5) {
				return temp.substring(3, 5);
			}
			return null;
		}
	}

	public static String getMcc() {
		if (appContext == null) {
			return null;
		} else {
			TelephonyManager manager = (TelephonyManager) appContext.getSystemService
					(Context.TELEPHONY_SERVICE);
			String temp = manager.getSimOperator();
			// The first three characters are the MCC, e.g. "460" from "46000".
			if (temp != null && temp.length() >= 3) {
				return temp.substring(0, 3);
			}
			return null;
		}
	}

	public static String getBranch() {		
		return DeviceInfoProvider.getDeviceInfo(appContext).strBrand;
	}

	public static String getVersionCode() {
		// An empty result is not cached, so a later call asks CommonUtil again; getVersionName
		// works the same way.
		if (TextUtils.isEmpty(versionCode)) {
			versionCode = CommonUtil.getVersionCode(appContext);
		}
		return versionCode;
	}

	public static String getVersionName() {
		if (TextUtils.isEmpty(versionName)) {
			versionName = CommonUtil.getVersionName(appContext);
		}
		return versionName;
	}
	
	public static String getBoard() {
		return DeviceInfoProvider.getDeviceInfo(appContext).strBoard;
	}
	
	public static String getBuildID() {		
		return DeviceInfoProvider.getDeviceInfo(appContext).strNid;
	}
	
	public static String getCodeName() {		
		return DeviceInfoProvider.getDeviceInfo(appContext).strCodeName;
	}

	public static String getDevice() {		
		return DeviceInfoProvider.getDeviceInfo(appContext).strDevice;
	}
	
	public static String getDisplay() {		
		return DeviceInfoProvider.getDeviceInfo(appContext).strDisplay;
	}
	
	public static String getProduct() {		
		return DeviceInfoProvider.getDeviceInfo(appContext).strProduct;
	}

	public static long getBootUpTime() {
		// elapsedRealtime counts milliseconds since boot, including deep sleep; dividing by 1000
		// gives whole seconds.
		return SystemClock.elapsedRealtime() / 1000;
	}

	public static long getTotalRamSpace() {		
		return CommonUtil.getMaxRamMemory();
	}
	
	public static long getFreeRamSpace() {		
		return CommonUtil.getAvailableMemory(appContext);
	}

	public static long getTotalDiskSpace() {		
		return CommonUtil.getMaxSDCardMemory();
	}
	
	public static long getFreeDiskSpace() {		
		return CommonUtil.getAvailableSDCardMemory();
	}

	public static int getCurrentNetStatue() {
		return NetworkUtil2.getNetworkState(appContext);
	}
		
	public static boolean isAppExist(String packageName) {		
		return CommonUtil.isApplicationExsit(appContext, packageName);	
	}

	public static boolean openApp(String packageName) {
		return AppLauncher.openApp(appContext, packageName);
	}

	public static boolean isNotificationsEnabled(Activity activity){
		Context context = activity.getApplicationContext();
		String packageName = context.getApplicationContext().getPackageName();
		boolean areNotificationsEnabled;
		// From API 24 NotificationManagerCompat answers directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
			Log.d("isNotificationsEnabled", "SDK_INT >= 24     areNotificationsEnabled:" + areNotificationsEnabled);
			return areNotificationsEnabled;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			ApplicationInfo appInfo = context.getApplicationInfo();
			int uid = appInfo.uid;
			try {
				Class appOpsClass = AppOpsManager.class;
				// On API 19 to 23 the check goes through reflection: the OP_POST_NOTIFICATION
				// constant is read and passed with the app's uid and package to checkOpNoThrow,
				// and only MODE_ALLOWED counts as enabled.
				Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
				Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
				int value = (int) opPostNotificationValue.get(Integer.class);
				areNotificationsEnabled = ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, packageName) == AppOpsManager.MODE_ALLOWED);
				Log.d("isNotificationsEnabled", "SDK_INT >= 19     areNotificationsEnabled:" + areNotificationsEnabled);
				return areNotificationsEnabled;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A reflection failure, like any release below API 19, reports notifications as
			// enabled.
			Log.d("isNotificationsEnabled", "SDK_INT >= 19     exception  default return true");
			return true;
		} else {
			return true;
		}
	}
	
	public static void openTaobao(Context ctx, String taobaoId) {
		CommonUtil.openTaobao(ctx, taobaoId);
	}

	public static void doRateUsAtGP() {
		CommonUtil.doRateUsAtGP(appContext);
	}

	public static void doRateUsAtAmazon() {
		CommonUtil.doRateUsAtAmazon(appContext);
	}
	
	public static String getAndroidId() {
		return AndroidIdUtil.getAndroidID(appContext);
	}

	public static boolean isHasGooglePlayServices(Activity activity, boolean showDialog) {
		final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
		GoogleApiAvailability api = GoogleApiAvailability.getInstance();
		int result = api.isGooglePlayServicesAvailable(activity.getApplicationContext());
		// Any non-success code returns false; the error dialog appears only when showDialog is set
		// and the user can resolve the error, and 9000 is the request code it reports back to the
		// Activity.
		if (result != ConnectionResult.SUCCESS) {
			if (showDialog && api.isUserResolvableError(result)) {
				Dialog dialog = api.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST);
				dialog.show();
			}
			return false;
		}
		return true;
	}

	public static boolean hasNotch(Activity activity) {
		return NotchUtil.hasNotch(activity);
	}

	public static void startVibrator(Activity activity, long milli) {
		CommonUtil.startVibrator(activity, milli);
	}

	public static void startVibrator(Activity activity, long[] pattern, int repeat) {
		CommonUtil.startVibrator(activity, pattern, repeat);
	}

	public static void cancelVibrator(Activity activity) {
		CommonUtil.cancelVibrator(activity);
	}

	public static boolean isGPAvailable(Context context) {
		return AppLauncher.isGPAvailable(context);
	}

	/**
	 * 获取AB测试的分类
	 * @return AB_TEST_TYPE_A 或 AB_TEST_TYPE_B
	 */
	public static int getABTestType() {
		String androidId = getAndroidId();
		// Without an Android ID every device goes to group A.
		if (TextUtils.isEmpty(androidId)) {
			return AB_TEST_TYPE_A;
		}

		CRC32 crc32 = new CRC32();
		crc32.update(androidId.getBytes());
		// The CRC32 of the ID's bytes is taken modulo 2, so a given ID always maps to the same
		// group: an even checksum gives A, an odd one gives B.
		return (int)(crc32.getValue() % 2);
	}

	public static String getLanguage() {
		return CommonUtil.getLanguage(appContext);
	}

	public static void getDeviceAdId(final Context context, final AdIdCallback callback) {
		// getAdvertisingIdInfo blocks and must not be called on the main thread, so it runs in
		// doInBackground and onPostExecute delivers the result on the UI thread.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Stays null after any caught exception or Error, and the callback is still
				// invoked with that null.
				String id = null;
				try {
					AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
					if (adInfo != null) {
						id = adInfo.getId();
					}
				} catch (GooglePlayServicesNotAvailableException e) {
					e.printStackTrace();
				} catch (GooglePlayServicesRepairableException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}
				return id;
			}

			@Override
			protected void onPostExecute(String adid) {
				if (callback != null) {
					callback.onGetGAID(adid);
				}
			}
		}.execute();
	}

	public static void getDeviceAdIdFromUnity(final Context context, final String gameObject) {
		DeviceUtil.getDeviceAdId(context, new DeviceUtil.AdIdCallback() {
			@Override
			public void onGetGAID(String adid) {
				// The ID, possibly null, goes to onAndroidGAIDCallBack on the named Unity object;
				// an empty name skips the message.
				if (!TextUtils.isEmpty(gameObject)) {
					UnityPlayer.UnitySendMessage(gameObject, "onAndroidGAIDCallBack", adid);
				}
			}
		});
	}

	/**
	 * 获取 CPU 最大频率
	 * 不可读时返回 0
	 */
	public static long getMaxCpuFreq() {
		return CpuInfoUtil.getMaxCpuFreq();
	}

	/**
	 * 获取 CPU 最小频率
	 * 不可读时返回 0
	 */
	public static long getMinCpuFreq() {
		return CpuInfoUtil.getMinCpuFreq();
	}

	// 获取路径所在位置的可用空间，返回数据以字节为单位，失败时返回 -1
	public static long getPathMemory(String filePath) {
		Log.d("getPathMemory", "path:" + filePath);
		long availableSize = -1;
		try {
			// Paths containing /data/data/ report ActivityManager's available RAM rather than
			// file-system space.
			if (filePath.contains("/data/data/")) {
				ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
				ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
				am.getMemoryInfo(mi);
				Log.d("getPathMemory", "getPathMemory 111   memoryInfo.availMem:" + mi.availMem);
				return mi.availMem;
			}

			// Other paths are measured only while external storage is mounted; otherwise the
			// result stays -1.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				StatFs stat = new StatFs(filePath);
				long blockSize;
				long availableBlocks;
				// The long getters exist from API 18; older releases use the int ones.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					blockSize = stat.getBlockSizeLong();
					availableBlocks = stat.getAvailableBlocksLong();
				} else {
					blockSize = stat.getBlockSize();
					availableBlocks = stat.getAvailableBlocks();
				}
				// Free bytes are block size times available blocks, e.g. 4096 × 250000 =
				// 1024000000.
				long size = blockSize * availableBlocks;
				Log.d("getPathMemory", "getPathMemory 222    availableSize:" + size);
				availableSize = size;
			}
		} catch (Exception e) {
		}
		// Any exception, including one from a null path, is swallowed and yields -1.
		return availableSize;
	}

	// 获取当前CPU主频
	public static long getCurCpuFreq() {
		return CpuInfoUtil.getCurCpuFreq();
	}

	// 获取CPU核心数
	public static long getNumberOfCPUCores () {
		// Widens CpuInfoUtil's int core count to long.
		return CpuInfoUtil.getNumberOfCPUCores();
	}
}
