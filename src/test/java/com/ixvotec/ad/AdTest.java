/*
 * Robolectric tests for the game's ad layer, each on a MainActivity freshly launched through
 * GameStart so no ad singleton or listener carries over from an earlier test. They cover reward
 * and interstitial ads fetched from AdFacade by style number, the gift icon that AdManager places
 * in the content view, an image icon downloaded from a local HTTP server, the cloud switch read
 * from shared preferences, and the volume helpers on BaseAd. Ad callbacks run on the main looper,
 * so tests step it one task at a time when the order of callbacks matters and drain it when only
 * the end state counts.
 */
package com.ixvotec.ad;

import static com.ixvotec.GameStart.idle;
import static com.ixvotec.GameStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.ads.reward.RewardAd;
import com.ixvotec.BaseApplication;
import com.ixvotec.MainActivity;
import com.ixvotec.base.util.DeviceUtil;
import com.ixvotec.internalpush.GifIconHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Counts calls that reach the shared listener; JUnit makes a new test instance per test, so it
     * starts at zero each time.
     */
    private int completed;
    private final RewardListener listener = new RewardListener() {
        @Override
        public void onVideoCompleted() {
            completed++;
        }
    };

    /**
     * Runs only the next queued main-looper task, unlike GameStart.idle which drains the whole
     * queue, so state can be checked between single ad callbacks.
     */
    private static void runOneTask() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void rewardAdRewardsItsListenerAndLoadsTheNextAd() {
        // Style 1 is the reward ad; it must already be loaded right after launch, and one show()
        // queues three callbacks in turn.
        MainActivity activity = launch();
        assertTrue(AdFacade.isSomeoneReady(activity, 1));
        assertTrue(AdFacade.getAdInstance(activity, 1, listener).show(activity));
        runOneTask(); // opened
        runOneTask(); // rewarded
        runOneTask(); // closed
        // Exactly one reward reaches the listener that was given with the instance, and closing
        // the ad starts loading its replacement.
        assertEquals(1, completed);
        // The next ad is loading: show() refuses until it has loaded.
        assertFalse(AdFacade.isSomeoneReady(activity, 1));
        // A null listener only fetches the instance; the next-but-one test checks that it leaves
        // the earlier listener in place.
        assertFalse(AdFacade.getAdInstance(activity, 1, null).show(activity));
        // Draining the looper finishes the replacement load, after which the style reports ready
        // again.
        idle();
        assertTrue(AdFacade.isSomeoneReady(activity, 1));
    }

    @Test
    public void rewardClosedBeforeItWasEarnedIsNotReported() {
        MainActivity activity = launch();
        // With the ad closed before it was watched to the end, the whole show runs under idle and
        // the listener must never be called.
        RewardAd.setWatchedToEnd(false);
        assertTrue(AdFacade.getAdInstance(activity, 1, listener).show(activity));
        idle();
        assertEquals(0, completed);
    }

    /**
     * Only the last non-null listener given for style 1 is kept; a readiness check and a
     * null-listener fetch in between must neither replace nor clear it.
     */
    @Test
    public void laterListenerReplacesTheEarlierAndReadinessChecksKeepIt() {
        MainActivity activity = launch();
        final int[] earlier = {0};
        AdFacade.getAdInstance(activity, 1, new RewardListener() {
            @Override
            public void onVideoCompleted() {
                earlier[0]++;
            }
        });
        AdFacade.getAdInstance(activity, 1, listener);
        AdFacade.isSomeoneReady(activity, 1);
        AdFacade.getAdInstance(activity, 1, null).show(activity);
        idle();
        assertEquals(0, earlier[0]);
        assertEquals(1, completed);
    }

    @Test
    public void interstitialShowsAndReloadsOnClose() {
        // Style 2 is the interstitial: it has no reward step, so opening and closing are two
        // tasks, and closing alone does not make the next ad ready.
        MainActivity activity = launch();
        assertTrue(AdFacade.isSomeoneReady(activity, 2));
        assertTrue(AdFacade.getAdInstance(activity, 2, null).show(activity));
        runOneTask(); // opened
        runOneTask(); // closed
        assertFalse(AdFacade.isSomeoneReady(activity, 2));
        assertFalse(AdFacade.getAdInstance(activity, 2, null).show(activity));
        runOneTask(); // the reload of the ad that show() replaced
        // One task is not enough: after the replaced ad's reload task the style is still not
        // ready, and only a full drain finishes the load.
        assertFalse(AdFacade.isSomeoneReady(activity, 2));
        idle();
        assertTrue(AdFacade.isSomeoneReady(activity, 2));
    }

    @Test
    public void otherStylesHaveNoAd() {
        // Styles other than 1 and 2, here 3 and 0, have no ad: no instance is returned and
        // readiness is false.
        MainActivity activity = launch();
        assertNull(AdFacade.getAdInstance(activity, 3, listener));
        assertFalse(AdFacade.isSomeoneReady(activity, 0));
    }

    @Test
    public void giftIconShowsAtItsPlaceOpensItsLinkAndHides() throws Exception {
        MainActivity activity = launch();
        AdManager manager = AdManager.getInstance();
        // getIconImageUrl is private, so reflection calls it; the expected URL ends with
        // DeviceUtil.getAndroidId, so it follows whatever id the test device reports.
        Method imageUrl = AdManager.class.getDeclaredMethod("getIconImageUrl");
        imageUrl.setAccessible(true);
        assertEquals("http://engine.tuicoco.com/index/image?appKey=YOUR_APP_KEY&adslotId=200238&deviceId=" + DeviceUtil.getAndroidId(),
                imageUrl.invoke(manager));

        // Two calls with the same arguments must still leave a single icon in the content view.
        manager.ShowGiftIcon(activity, 10, 200, 1, 0);
        manager.ShowGiftIcon(activity, 10, 200, 1, 0);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        ImageView icon = (ImageView) content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // The icon side scales with screen width against 150 pixels on a 1080-pixel-wide design: a
        // 720-pixel screen gives (int)(720 / 1080 * 150) = 100.
        int size = (int) (activity.getResources().getDisplayMetrics().widthPixels / 1080.0F * 150.0F);
        assertEquals(size, params.width);
        // The left margin is the screen width minus half the icon, so with the example above it is
        // 670 and half the icon lies past the right edge; the top margin is the 200 passed in.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - size / 2, params.leftMargin);
        assertEquals(200, params.topMargin);

        // A click on the icon starts an ACTION_VIEW intent for the gift page.
        icon.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=200238", opened.getDataString());

        // The removal is checked only after draining the looper.
        manager.hideGiftIcon(activity);
        idle();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void servedImageReplacesThePlaceholder() throws Exception {
        // A small image served from a local HTTP server; port 0 lets the system pick a free port,
        // read back through getAddress.
        final byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xff, 0, 0, 0, 0, 0,
                '!', (byte) 0xf9, 4, 0, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/icon.gif", exchange -> {
            exchange.sendResponseHeaders(200, gif.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(gif);
            }
        });
        server.start();
        try {
            MainActivity activity = launch();
            // The icon is an ImageView tagged gif_icon that shows a ColorDrawable placeholder
            // until the download replaces it.
            GifIconHelper.showGifIcon(activity, 0, 0, 50, 50, "http://localhost:" + server.getAddress().getPort() + "/icon.gif", "http://localhost/");
            ImageView icon = (ImageView) activity.getWindow().getDecorView().findViewWithTag("gif_icon");
            assertTrue(icon.getDrawable() instanceof ColorDrawable);
            // The download runs off the main thread, so this polls up to 500 rounds of 10 ms,
            // about five seconds, draining the looper each round so the loaded image can be set.
            for (int i = 0; i < 500 && icon.getDrawable() instanceof ColorDrawable; i++) {
                Thread.sleep(10);
                idle();
            }
            assertFalse(icon.getDrawable() instanceof ColorDrawable);
        } finally {
            // Stopping with no delay frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void cloudSwitchIsOpenOnlyForAStoredOne() {
        launch();
        AdManager manager = AdManager.getInstance();
        // With nothing stored in the preferences the cloud switch is closed.
        assertFalse(manager.isCloudOpen());
        // commit() writes at once, so the next read sees the values; switch 1 opens the cloud
        // switch while the later value 2 closes it again.
        BaseApplication.getContext().getSharedPreferences("cloud_config_2", Context.MODE_PRIVATE).edit()
                .putInt("section_ad_priority.switch_taptap_sdk", 1)
                .putInt("section_ad_priority.switch_interad_sdk", 0).commit();
        assertTrue(manager.isCloudOpen());
        // With these stored values the icon type is 1 and the interstitial URL is empty.
        assertEquals(1, manager.getIconType());
        assertEquals("", manager.getIntersitialUrl());
        BaseApplication.getContext().getSharedPreferences("cloud_config_2", Context.MODE_PRIVATE).edit()
                .putInt("section_ad_priority.switch_taptap_sdk", 2).commit();
        assertFalse(manager.isCloudOpen());
    }

    @Test
    public void volumeIsLoweredByTwoButNotToZeroAndRestored() {
        MainActivity activity = launch();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        BaseAd ad = new BaseAd();
        // Each case is {start volume, lowered volume}: 5 drops by two to 3, 2 drops only to 1 so
        // the music is not silenced, and 0 stays 0; recoverVolume must bring back the start value
        // every time.
        int[][] cases = {{5, 3}, {2, 1}, {0, 0}};
        for (int[] c : cases) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, c[0], 0);
            ad.reduceVolume(activity);
            assertEquals(c[1], audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            ad.recoverVolume(activity);
            assertEquals(c[0], audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void reportIdMapsMediationTypes() {
        // reportId turns mediation type constants into report numbers; UC has no own number and
        // gives 0.
        assertEquals(1, BaseAd.reportId(BaseAd.MEDIATION_TYPE_GDT));
        assertEquals(3, BaseAd.reportId(BaseAd.MEDIATION_TYPE_BAIDU));
        assertEquals(7, BaseAd.reportId(BaseAd.MEDIATION_TYPE_OPPO));
        assertEquals(0, BaseAd.reportId(BaseAd.MEDIATION_TYPE_UC));
    }
}
