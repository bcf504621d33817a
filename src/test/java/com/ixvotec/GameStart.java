package com.ixvotec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.ixvotec.ad.AdManager;
import com.ixvotec.ad.HuaweiInterstitialAd;
import com.ixvotec.ad.HuaweiRewardAd;
import com.ixvotec.pay.HwGlobalPayAgent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the start as the Unity host runs it. Robolectric keeps static fields between tests,
 * so each launch first gives the singletons and the stand-ins a fresh process state.
 */
public final class GameStart {

    public static MainActivity launch() {
        reset();
        return start().get();
    }

    /** Launches the start activity and lets its first callbacks run. */
    public static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void reset() {
        try {
            for (Class<?> type : new Class<?>[] {HwGlobalPayAgent.class, HuaweiRewardAd.class, HuaweiInterstitialAd.class, AdManager.class}) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        HwGlobalPayAgent.isQuertAllPurchases = false;
        BaseApplication.isTestLogic = false;
        IapClient.reset();
        AccountAuthManager.signOut();
        RewardAd.setWatchedToEnd(true);
        AppUpdateClient.setStoreVersion(0);
        PlayersClient.setPlayerAge(18);
    }

    /** The store's catalogue for the five products of the game's table. */
    public static void putCatalogue() {
        String[] ids = {"180diamonds", "380diamonds", "removeads", "fullaccess", "monthvip"};
        int[] priceTypes = {0, 0, 1, 1, 2};
        for (int i = 0; i < ids.length; i++) {
            IapClient.putProduct(new ProductInfo("com.demogame." + ids[i], priceTypes[i], "US$1.99", 1990000, "USD", ids[i], ids[i]));
        }
    }

    /** Launches, answers the sign-in and checks owned purchases, so that pay() may run. */
    public static MainActivity launchReadyToPay() {
        reset();
        putCatalogue();
        MainActivity activity = start().get();
        signIn(activity);
        HwGlobalPayAgent.getInstance().queryAllPurchases();
        idle();
        return activity;
    }

    /** Answers the sign-in that the start asked for. */
    public static void signIn(Activity activity) {
        answer(activity, 2001, AccountAuthManager.signInResult("player-1", "Player One"));
    }

    /** Answers the activity's latest request, which must carry requestCode. */
    public static void answer(Activity activity, int requestCode, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Buys the product and answers with the store's own result. */
    public static void buy(Activity activity, String productId) {
        HwGlobalPayAgent.getInstance().pay(productId, 0, GameInstance.getInst().getiPublicMethod().newPayCallbackImpl(productId));
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4002, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, IapClient.purchaseResult(request.intent));
        idle();
    }

    /** What reached the game through UnityPlayer.UnitySendMessage. */
    public static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GameStart() {}
}
