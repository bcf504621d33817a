/*
 * Robolectric tests for DeviceUtil, which answers the game's questions about the device from
 * Android system services, settings, the package manager and files. Each test starts from a
 * freshly launched MainActivity, then uses Robolectric shadows to set what the system reports,
 * such as build fields, telephony, memory, storage, network, installed packages, notifications and
 * the vibrator, and checks the value DeviceUtil returns or the intent it starts. Some checks read
 * the host machine's own /proc and /sys files, so their expectations are computed at run time
 * instead of being fixed.
 */
package com.ixvotec.base.util;

import static com.ixvotec.GameStart.idle;
import static com.ixvotec.GameStart.launch;
import static com.ixvotec.GameStart.unityMessages;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixvotec.MainActivity;
import com.ixvotec.base.util.webview.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.Collections;
import java.util.zip.CRC32;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    private MainActivity activity;
    private Application app;

    @Before
    public void start() {
        activity = launch();
        app = RuntimeEnvironment.getApplication();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Registers a bare package, enough for presence checks; it has no launchable activity unless
     * one is added separately.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Takes the next intent started from the application context and returns its data URI; each
     * call consumes one intent, so calls must follow the order of the starts.
     */
    private String nextOpenedUrl() {
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void identityComesFromTheBuild() {
        // Only model, brand and id are overridden; the other fields are compared with Build as
        // Robolectric reports it.
        ShadowBuild.setModel("P40");
        ShadowBuild.setBrand("HUAWEI");
        ShadowBuild.setId("QP1A");
        assertEquals("P40", DeviceUtil.getModel());
        // The brand is read through getBranch.
        assertEquals("HUAWEI", DeviceUtil.getBranch());
        assertEquals("QP1A", DeviceUtil.getBuildID());
        assertEquals(Build.BOARD, DeviceUtil.getBoard());
        assertEquals(Build.VERSION.CODENAME, DeviceUtil.getCodeName());
        assertEquals(Build.DEVICE, DeviceUtil.getDevice());
        assertEquals(Build.DISPLAY, DeviceUtil.getDisplay());
        assertEquals(Build.PRODUCT, DeviceUtil.getProduct());
        assertEquals("35", DeviceUtil.getOSVersion());
    }

    @Test
    public void imeiFallsBackToOneLuhnValidIdPerProcess() {
        // A device id reported by telephony is returned unchanged.
        shadowOf(telephony()).setDeviceId("867530912345678");
        assertEquals("867530912345678", DeviceUtil.getIMEI());
        // With no device id a 15-digit id is generated; it must pass the Luhn check and stay the
        // same for later calls in the same process.
        shadowOf(telephony()).setDeviceId(null);
        String imei = DeviceUtil.getIMEI();
        assertTrue(imei.matches("\\d{15}"));
        int sum = 0;
        // Luhn check from the rightmost digit: every second digit is doubled and its two digits
        // added, so 7 becomes 14 and counts 1 + 4 = 5; a valid id makes the total a multiple of
        // 10.
        for (int i = 0; i < 15; i++) {
            int digit = imei.charAt(14 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 / 10 + digit * 2 % 10;
        }
        assertEquals(0, sum % 10);
        assertEquals(imei, DeviceUtil.getIMEI());
    }

    @Test
    public void abTestTypeFollowsTheAndroidId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceUtil.getAndroidId());
        // The A/B type is the CRC32 of the Android id modulo 2, so a given id always lands in the
        // same group.
        CRC32 crc = new CRC32();
        crc.update("a1b2c3".getBytes());
        assertEquals((int) (crc.getValue() % 2), DeviceUtil.getABTestType());
        // An empty Android id falls back to type A.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        assertEquals(DeviceUtil.AB_TEST_TYPE_A, DeviceUtil.getABTestType());
    }

    @Test
    public void advertisingIdWithoutPlayServicesReachesTheGameAsNull() throws Exception {
        // The starting value tells a callback that never ran apart from one that passed null.
        final String[] got = {"unset"};
        DeviceUtil.getDeviceAdId(activity, new DeviceUtil.AdIdCallback() {
            @Override
            public void onGetGAID(String adid) {
                got[0] = adid;
            }
        });
        // The empty Unity object name sends nothing to the game; only the named object gets the
        // onAndroidGAIDCallBack message, so exactly one message is expected.
        DeviceUtil.getDeviceAdIdFromUnity(activity, "");
        DeviceUtil.getDeviceAdIdFromUnity(activity, "AdsManager");
        // The id lookup finishes on another thread, so this polls up to 1000 rounds of 10 ms,
        // draining the looper each round, until the game's message appears in the Unity log.
        for (int i = 0; i < 1000 && unityMessages().isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Without Play Services the id is null, both for the callback and in the text of the
        // message.
        assertNull(got[0]);
        assertEquals(Collections.singletonList("AdsManager.onAndroidGAIDCallBack(null)"), unityMessages());
    }

    @Test
    public void simAndLocale() {
        // The SIM operator 46001 splits into its first three digits as the MCC and the rest as the
        // MNC; the ISO code cn maps to 86, and an unmapped code gives an empty string.
        shadowOf(telephony()).setSimCountryIso("cn");
        shadowOf(telephony()).setSimOperator("46001");
        assertEquals("86", DeviceUtil.getSimCountry());
        assertEquals("460", DeviceUtil.getMcc());
        assertEquals("01", DeviceUtil.getMnc());
        shadowOf(telephony()).setSimCountryIso("zz");
        assertEquals("", DeviceUtil.getSimCountry());
        // Country and language come from the current locale, set here through Robolectric's
        // resource qualifiers.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("CN", DeviceUtil.getCountry());
        assertEquals("zh", DeviceUtil.getLanguage());
    }

    @Test
    public void versionComesFromTheInstalledPackage() {
        // Version code and name come from the package info of the app under test.
        assertEquals("1", DeviceUtil.getVersionCode());
        assertEquals("1.0", DeviceUtil.getVersionName());
    }

    @Test
    public void memoryAndStorage() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Free RAM is the availMem the activity manager reports, and getPathMemory on the app's
        // data directory is expected to report that same value.
        memory.availMem = 123456789L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(123456789L, DeviceUtil.getFreeRamSpace());
        assertEquals(123456789L, DeviceUtil.getPathMemory("/data/data/com.ixvotec.huawei"));
        // /proc/meminfo starts with the total memory in kB, so the expectation keeps the digits
        // and multiplies by 1024: 2048 kB gives 2097152 bytes.
        try (BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"))) {
            assertEquals(Long.parseLong(meminfo.readLine().replaceAll("\\D", "")) * 1024, DeviceUtil.getTotalRamSpace());
        }

        File storage = Environment.getExternalStorageDirectory();
        // The storage has 100 blocks in all, 20 free and 10 available to apps, in 4096-byte
        // blocks; free space counts the available blocks, so it is 10 × 4096 = 40960 rather than
        // 20 × 4096.
        ShadowStatFs.registerStats(storage, 100, 20, 10);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(100L * 4096, DeviceUtil.getTotalDiskSpace());
        assertEquals(10L * 4096, DeviceUtil.getFreeDiskSpace());
        assertEquals(10L * 4096, DeviceUtil.getPathMemory(storage.getPath()));
        // A null path gives -1 instead of a size.
        assertEquals(-1, DeviceUtil.getPathMemory(null));
    }

    @Test
    public void cpuAndUptime() throws Exception {
        // This machine has no /system/bin/cat, so the max and min frequencies cannot be read.
        assertEquals(0, DeviceUtil.getMaxCpuFreq());
        assertEquals(0, DeviceUtil.getMinCpuFreq());
        // The current frequency is read in kHz from the host's cpu0 file and divided by 1000, so
        // 2400000 gives 2400; where the file cannot be read the expectation stays 0.
        File curFreq = new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
        long expected = 0;
        if (curFreq.canRead()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(curFreq))) {
                expected = Long.parseLong(reader.readLine().trim()) / 1000;
            }
        }
        assertEquals(expected, DeviceUtil.getCurCpuFreq());
        // The core count equals the number of entries named cpu plus digits in the host's cpu
        // directory.
        assertEquals(new File("/sys/devices/system/cpu/").listFiles((dir, name) -> name.matches("cpu\\d*")).length,
                DeviceUtil.getNumberOfCPUCores());
        // After the clock moves forward by 90 s, uptime is elapsed realtime in whole seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
        assertEquals(SystemClock.elapsedRealtime() / 1000, DeviceUtil.getBootUpTime());
    }

    @Test
    public void networkStateTellsNoneWifiAndMobileApart() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives NETWORK_NONE, while connected WIFI and MOBILE networks each map
        // to their own constant.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(NetworkUtil2.NETWORK_NONE, DeviceUtil.getCurrentNetStatue());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkUtil2.NETWORK_WIFI, DeviceUtil.getCurrentNetStatue());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkUtil2.NETWORK_MOBILE, DeviceUtil.getCurrentNetStatue());
    }

    @Test
    public void appsAreFoundAndOpened() {
        // Before anything is installed the app is absent, cannot be opened, and Google Play is not
        // reported available.
        assertFalse(DeviceUtil.isAppExist("com.example.other"));
        assertFalse(DeviceUtil.openApp("com.example.other"));
        assertFalse(DeviceUtil.isGPAvailable(activity));
        ComponentName launcher = new ComponentName("com.example.other", "com.example.other.Main");
        install("com.example.other");
        // Once the store package is installed, isGPAvailable turns true.
        install("com.android.vending");
        // openApp needs a launch intent, so the component gets a MAIN/LAUNCHER filter, and the
        // started intent must point at it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertTrue(DeviceUtil.isAppExist("com.example.other"));
        assertTrue(DeviceUtil.isGPAvailable(activity));
        assertTrue(DeviceUtil.openApp("com.example.other"));
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void storeAndShopLinksOpen() {
        // Without the shop app the item opens as an https page; once its package is installed the
        // same call uses the app's own scheme.
        DeviceUtil.openTaobao(app, "520");
        assertEquals("https://item.taobao.com/item.htm?id=520", nextOpenedUrl());
        install("com.taobao.taobao");
        DeviceUtil.openTaobao(app, "520");
        assertEquals("taobao://item.taobao.com/item.htm?id=520", nextOpenedUrl());
        // Both rating links carry the app's package id in the store's own scheme.
        DeviceUtil.doRateUsAtGP();
        assertEquals("market://details?id=com.ixvotec.huawei", nextOpenedUrl());
        DeviceUtil.doRateUsAtAmazon();
        assertEquals("amzn://apps/android?p=com.ixvotec.huawei", nextOpenedUrl());

        // Without a store app, the store page opens in the browser.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the store scheme fails and the call is expected to fall back to the https page that the
        // browser's filter accepts.
        shadowOf(app).checkActivities(true);
        DeviceUtil.doRateUsAtGP();
        assertEquals("https://play.google.com/store/apps/details?id=com.ixvotec.huawei", nextOpenedUrl());
    }

    @Test
    public void browserAndWebViewOpenThePage() {
        // The browser is started from the activity with the URL as its data.
        DeviceUtil.openBrowserByUrl(activity, "https://example.com/news");
        assertEquals("https://example.com/news", shadowOf(activity).getNextStartedActivity().getDataString());
        // The web page is started for a result; building WebViewActivity from that same intent
        // checks that the URL reaches its WebView, the first child of the content view.
        DeviceUtil.openWebviewByUrl(activity, "https://example.com/help");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), request.intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, request.intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/help", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void notificationsAndPlayServices() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The result follows the notification manager's enabled flag in both directions.
        shadowOf(notifications).setNotificationsEnabled(false);
        assertFalse(DeviceUtil.isNotificationsEnabled(activity));
        shadowOf(notifications).setNotificationsEnabled(true);
        assertTrue(DeviceUtil.isNotificationsEnabled(activity));

        // Without Play Services the check fails either way, and only the true argument shows a
        // dialog to the user.
        assertFalse(DeviceUtil.isHasGooglePlayServices(activity, false));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(DeviceUtil.isHasGooglePlayServices(activity, true));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The test device reports no notch.
        assertFalse(DeviceUtil.hasNotch(activity));
    }

    @Test
    public void vibratorRunsBothFormsAndCancels() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Both the single duration and the pattern form reach the vibrator; the pattern waits 0
        // ms, vibrates 100 ms, pauses 50 ms and repeats from index 1, and cancel stops it.
        DeviceUtil.startVibrator(activity, 500);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        DeviceUtil.startVibrator(activity, new long[] {0, 100, 50}, 1);
        assertArrayEquals(new long[] {0, 100, 50}, shadowOf(vibrator).getPattern());
        assertEquals(1, shadowOf(vibrator).getRepeat());
        DeviceUtil.cancelVibrator(activity);
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
