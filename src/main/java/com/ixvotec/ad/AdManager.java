/*
 * Shows a floating promotional icon over an activity and hides it again. ShowGiftIcon remembers
 * the activity weakly, measures the screen once and branches on getIconType: type 1 shows a GIF
 * icon at once on the UI thread with channel-based image and click URLs, while type 0 starts an
 * IconFetchTask thread that requests image and redirect URLs and posts the icon back to the UI
 * thread. hideGiftIcon clears giftIconShown, which the fetch thread checks before showing, so a
 * hide during the request stops a late icon. The channel is a fixed literal, so each URL switch
 * takes the same case every time.
 */
package com.ixvotec.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.ixvotec.cloud.CloudConfig;
import com.ixvotec.internalpush.GifIconHelper;
import com.ixvotec.base.util.DeviceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Held weakly because the singleton outlives activities; the fetch thread reads it later and
     * gets null once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * The one fetch thread being tracked; a new ShowGiftIcon call on the fetch path stops it and
     * replaces it.
     */
    private IconFetchTask iconTask = null;
    private boolean logEnabled = false;
    private static AdManager instance;
    /**
     * Set by ShowGiftIcon and cleared by hideGiftIcon; the fetch thread only shows its icon while
     * it is still true.
     */
    private boolean giftIconShown = false;
    /**
     * -1 means not measured yet; the first activity's display width is stored and reused by later
     * calls, even from other activities.
     */
    private  int screenWidth = -1;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }


    /**
     * x, width and height are used only on the fetch path; the GIF path sizes the icon from the
     * screen width and anchors it at the right edge, keeping only y.
     */
    public void ShowGiftIcon(final Activity activity, final int x, final int y, int width, int height) {

        Log.e("getIconUrl", "ShowGiftIcon ");
        this.giftIconShown = true;
        this.activityRef = new WeakReference<>(activity);
        // Measured once; e.g. a 720px wide screen gives iconSize = 720 / 1080 * 150 = 100, placed
        // at 720 - 50 = 670.
        if (screenWidth == -1) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        // Icon size scaled from 150px on a 1080px wide screen
        final int iconSize = (int) (screenWidth / 1080.0F * 150.0F);

        // Lowercasing a fixed literal gives the same channel on every call; the first branch shows
        // nothing for the listed channels when the icon type is 2, and its match stops the later
        // branches.
        String channel = "huawei".toLowerCase();
        if ((channel.equals("yyb") || channel.equals("qqb") || channel.equals("txphone"))
                && this.getIconType() == 2) {
            // No icon for these channels with icon type 2
        } else if (this.getIconType() == 1 && isGifIconEnabled()
                && !TextUtils.isEmpty(this.getIconImageUrl())
                && !TextUtils.isEmpty(this.getIconToUrl())) {
            // Both URL getters run again inside the Runnable, so the icon uses values recomputed
            // on the UI thread rather than the ones checked above.
            log("showGifIcon");
            // The icon view is added on the UI thread. Its first coordinate is screenWidth -
            // iconSize / 2, e.g. 1080 - 75 = 1005; the x argument is not used on this path.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GifIconHelper.showGifIcon(activity, screenWidth - (iconSize / 2), y, iconSize, iconSize,
                            AdManager.this.getIconImageUrl(), AdManager.this.getIconToUrl());
                }
            });
        } else if (this.getIconType() == 0 && isBianXianMaoModel()
                && !TextUtils.isEmpty(this.getAdPositionId())) {

            // stopTask only disconnects the old thread's connection; it neither interrupts nor
            // waits for that thread. The new task keeps the rectangle passed to this call.
            if(iconTask != null){
                iconTask.stopTask();
                iconTask = null;
            }
            if(iconTask == null){
                iconTask = new IconFetchTask(x, y, width, height);
                iconTask.start();
            }

        }

    }

    /**
     * Worker thread that asks the ad-material service for one position, expects a JSON body whose
     * returnValue field holds another JSON object with imgUrl and redirectUrl, and, if both are
     * non-empty and the icon is still wanted, shows it on the UI thread in the rectangle given at
     * construction.
     */
    class IconFetchTask extends Thread{
        private int x;
        private int y;
        private int width;
        private int height;
        /**
         * Shared between run on this thread and stopTask on the caller's thread, so stopTask can
         * cut off a request in progress.
         */
        HttpURLConnection connection;

        public IconFetchTask(int x, int y, int width, int height){
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            super.run();
            InputStream in = null;
            BufferedReader reader = null;
            try {
                // The position id is URL-encoded as UTF-8 before being appended as the query
                // value.
                URL url = new URL("http://2b.tandehao.com/adMaterialApi/getAdMaterial?adPositionId=" + URLEncoder.encode(AdManager.this.getAdPositionId(), "UTF-8"));
                log("bxm, url = " + url.getPath());
                connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(20000);
                connection.setDoInput(true);
                connection.setRequestMethod("GET");
                connection.setUseCaches(true);
                // This second setReadTimeout replaces the 20000 set above, so reads and connects
                // each wait at most 5000 ms.
                connection.setReadTimeout(5000);
                connection.setConnectTimeout(5000);
                connection.connect();
                // Any status other than 200 skips parsing; the finally block still releases the
                // connection and no icon appears.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    if (jsonObject.has("returnValue")) {
                        String returnValue = jsonObject.getString("returnValue");
                        // returnValue is read as a string and parsed a second time; if imgUrl or
                        // redirectUrl is missing, getString throws JSONException, caught below,
                        // and no icon is shown.
                        JSONObject returnObject = new JSONObject(returnValue);
                        final String imgUrl = returnObject.getString("imgUrl");
                        final String redirectUrl = returnObject.getString("redirectUrl");

                        log("bxm, imgUrl=" + imgUrl + " redirectUrl=" + redirectUrl);
                        // giftIconShown and the weak reference are checked here because
                        // hideGiftIcon or activity teardown may have happened during the request.
                        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(redirectUrl) && giftIconShown && activityRef.get() != null) {
                            activityRef.get().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the x, y, width and height passed to ShowGiftIcon,
                                    // unlike the GIF path, which computes its own position.
                                    GifIconHelper.showGifIcon(activityRef.get(),x,y,width,height, imgUrl, redirectUrl);
                                }
                            });
                        }
                    }
                }
            } catch (IOException e) {
                // Network and parse failures are only printed; the thread ends without showing an
                // icon.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, so the reader and the connection are always
                // released.
                if (null != reader) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != connection) {
                    connection.disconnect();
                    connection = null;
                }
            }
        }

        /**
         * Called from ShowGiftIcon's thread; does nothing if the request has not opened a
         * connection yet or has already finished.
         */
        public void stopTask(){
            if(null != connection){
                connection.disconnect();
                connection = null;
                log("stopTask = ");
            }


        }

    }

    /**
     * Since the result is 1 on every call, ShowGiftIcon takes the GIF branch whenever both channel
     * URLs are non-empty.
     */
    public int getIconType() {
        int cloudValue = CloudConfig.getInstance().getIntValue(2, "section_ad_priority", "switch_interad_sdk", 0);
        log("getIconType = " + cloudValue);
        // The cloud value is only logged; the icon type is fixed
        return 1;
    }

    /**
     * Maps the channel literal to an interstitial page URL; a channel with no case leaves the
     * empty string, which is what the current literal gets since it matches none of these cases.
     */
    public String getIntersitialUrl() {
        String url = "";
        switch ("huawei".toLowerCase()) {
            case "xiaomi":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=200239";
                break;
            case "yyb":
            case "qqb":
            case "txphone":

                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=196261";
                break;
            case "wandoujia":
            case "aliplay":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=201552";
                break;
            case "sisanjj":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=201536";
                break;
        }
        log("getIntersitialUrl = " + url);
        return url;
    }

    /**
     * The flag is cleared before the hide is posted, so a fetch thread that finishes afterwards
     * sees false and does not show the icon.
     */
    public void hideGiftIcon(final Activity activity) {
        this.giftIconShown = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GifIconHelper.hideGifIcon(activity);
            }
        });
    }

    /**
     * True only when the cloud value is exactly 1; the default 0 makes an unset key read as
     * closed.
     */
    public boolean isCloudOpen() {
        boolean isCloudOpen = CloudConfig.getInstance().getIntValue(2, "section_ad_priority", "switch_taptap_sdk", 0) == 1;
        log("isCloudOpen = " + isCloudOpen);
        return isCloudOpen;
    }

    private boolean isGifIconEnabled() {
        return true;
    }

    /**
     * Click target for the GIF icon, chosen by channel; a channel without a case returns an empty
     * string, which makes ShowGiftIcon skip the GIF branch.
     */
    private String getIconToUrl() {
        String url = "";
        switch ("huawei".toLowerCase()) {
            case "wandoujia":
            case "aliplay":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=201526";
                break;
            case "sisanjj":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=201525";
                break;
            case "yyb":
            case "qqb":
            case "txphone":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=196280";
                break;
            case "vivo":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=200237";
                break;
            case "oppo":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=200236";
                break;
            case "xiaomi":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=200235";
                break;
            case "huawei":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=200238";
                break;
            case "baidu_duoku":
            case "baidu_zhushou":
            case "baidu_tieba":
            case "baidu_91":
                url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=201535";
                break;
        }
        log("getIconToUrl = " + url);
        return url;
    }

    /**
     * Uses the same slot ids as getIconToUrl but the image path; the device id is appended only
     * when a URL was chosen, so an unmatched channel still returns an empty string.
     */
    private String getIconImageUrl() {
        String url = "";
        switch ("huawei".toLowerCase()) {
            case "wandoujia":
            case "aliplay":
                url = "http://engine.tuicoco.com/index/image?appKey=YOUR_APP_KEY&adslotId=201526";
                break;
            case "sisanjj":
                url = "http://engine.tuicoco.com/index/image?appKey=YOUR_APP_KEY&adslotId=201525";
                break;
            case "yyb":
            case "qqb":
            case "txphone":
                url = "http://engine.tuicoco.com/index/image?appKey=YOUR_APP_KEY&adslotId=196280";
                break;
            case "vivo":
                url = "http://engine.tuicoco.com/index/image?appKey=YOUR_APP_KEY&adslotId=200237";
                break;
            case "oppo":
                url = "http://engine.tuicoco.com/index/image?appKey=YOUR_APP_KEY&adslotId=200236";
                break;
            case "xiaomi":
                url = "http://engine.tuicoco.com/index/image?appKey=YOUR_APP_KEY&adslotId=200235";
                break;
            case "huawei":
                url = "http://engine.tuicoco.com/index/image?appKey=YOUR_APP_KEY&adslotId=200238";
                break;
            case "baidu_duoku":
            case "baidu_zhushou":
            case "baidu_tieba":
            case "baidu_91":
                url = "http://engine.tuicoco.com/index/image?appKey=YOUR_APP_KEY&adslotId=201535";
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            url = url + "&deviceId=" + DeviceUtil.getAndroidId();
        }
        log("getIconUrl = " + url);
        return url;
    }


    /**
     * Together with getAdPositionId this gates the fetch branch, which needs icon type 0, a true
     * result here and a non-empty position id.
     */
    private boolean isBianXianMaoModel() {
        boolean value = false;
        log("isBianXianMaoModel = " + value);
        return value;
    }

    private String getAdPositionId() {
        String positionId = "";
        log("getAdPositionId = " + positionId);
        return positionId;
    }

    /**
     * Debug output goes to logcat only while logEnabled is true; it starts false and nothing in
     * this class sets it.
     */
    private void log(String msg) {
        if (logEnabled) {
            Log.d("AdControlUtil", msg);
        }

    }
}
