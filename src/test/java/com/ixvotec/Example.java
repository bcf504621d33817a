/*
 * Drives the whole startup headlessly under Robolectric. It seeds the store catalogue, builds
 * MainActivity through its lifecycle, and answers the sign-in and purchase pages with canned
 * results. It then exercises both ad styles, the gift icon, the device queries, the owned-purchase
 * query and one purchase, printing each outcome. After each asynchronous step, idle() drains the
 * main looper so that posted work runs before the next check. The last loop prints the messages
 * logged under the "Unity" tag.
 */
package com.ixvotec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.ixvotec.ad.AdFacade;
import com.ixvotec.ad.AdInstance;
import com.ixvotec.ad.AdManager;
import com.ixvotec.ad.RewardListener;
import com.ixvotec.base.util.DeviceUtil;
import com.ixvotec.pay.HwGlobalPayAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, as the Unity host runs it: launches the game's activity, answers the store and the
 * sign-in, and makes the calls that the game's scripts make. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // The store's catalogue for the game's product ids.
        IapClient.putProduct(new ProductInfo("com.demogame.180diamonds", 0, "US$1.99", 1990000, "USD", "180 Diamonds", "A pile of diamonds"));
        IapClient.putProduct(new ProductInfo("com.demogame.removeads", 1, "US$2.99", 2990000, "USD", "Remove Ads", "No more ads"));

        // setup() runs create, start and resume, so MainActivity has initialised pay and both ads
        // before the next line.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Startup must already have started the sign-in page for a result; otherwise this returns
        // null and reading signIn.requestCode throws.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        print("sign-in asked with request", signIn.requestCode);
        // The result goes through MainActivity.onActivityResult to the pay holder, which should
        // then report a login.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, AccountAuthManager.signInResult("player-1", "Player One"));
        idle();
        print("signed in", HwGlobalPayAgent.getInstance().isHasLogin());

        // This is a separate style-1 instance, created with a listener that prints when the reward
        // is earned.
        AdInstance reward = AdFacade.getAdInstance(activity, 1, new RewardListener() {
            @Override
            public void onVideoCompleted() {
                print("reward ad", "reward earned");
            }
        });
        print("reward ad ready", AdFacade.isSomeoneReady(activity, 1));
        print("reward ad shown", reward.show(activity));
        idle();
        print("interstitial ready", AdFacade.isSomeoneReady(activity, 2));
        print("interstitial shown", AdFacade.getAdInstance(activity, 2, null).show(activity));
        idle();

        AdManager.getInstance().ShowGiftIcon(activity, 100, 200, 1, 0);
        idle();
        // The tag matches GifIconHelper's icon tag; "none" is printed when no view carries it.
        View icon = activity.getWindow().getDecorView().findViewWithTag("gif_icon");
        print("gift icon", icon == null ? "none" : icon.getWidth() + "x" + icon.getHeight() + " at " + icon.getLeft() + "," + icon.getTop());

        print("model", DeviceUtil.getModel());
        print("OS version", DeviceUtil.getOSVersion());
        print("version name", DeviceUtil.getVersionName());
        print("network", DeviceUtil.getCurrentNetStatue());
        print("IMEI", DeviceUtil.getIMEI());
        print("A/B test type", DeviceUtil.getABTestType());

        HwGlobalPayAgent pay = HwGlobalPayAgent.getInstance();
        pay.queryAllPurchases();
        idle();
        // The callback is PublicMethodImpl's, which sends onPaySuccess or onPayFailed to the
        // PayManager game object.
        pay.pay("com.demogame.180diamonds", 0, GameInstance.getInst().getiPublicMethod().newPayCallbackImpl("com.demogame.180diamonds"));
        idle();
        // The purchase page started for a result is answered next, and its result also reaches the
        // pay holder through onActivityResult.
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        print("purchase page asked with request", purchase.requestCode);
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, IapClient.purchaseResult(purchase.intent));
        idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            print("the game got", item.msg);
        }
    }

    /**
     * Runs every task queued on the main looper that is due now; tasks posted with a delay stay
     * queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String what, Object value) {
        System.out.println(what + ": " + value);
    }
}
