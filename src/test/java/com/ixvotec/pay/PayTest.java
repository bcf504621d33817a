/*
 * Robolectric tests for the game's sign-in, payment and update flow around HwGlobalPayAgent,
 * driven through GameStart with the HMS clients set up through their static setters. A launch asks
 * for sign-in with request code 2001; after sign-in, products load and owned purchases must be
 * queried before pay() starts the store with request code 4002, and the store's answer reaches the
 * game as PayManager messages logged under the Unity tag. Further tests cover the purchase
 * re-check state in isBudanLogic, the login check screen, the buoy on pause and resume, process
 * exit, order URLs, Base64 and the signature check.
 */
package com.ixvotec.pay;

import static com.ixvotec.GameStart.answer;
import static com.ixvotec.GameStart.buy;
import static com.ixvotec.GameStart.idle;
import static com.ixvotec.GameStart.launch;
import static com.ixvotec.GameStart.launchReadyToPay;
import static com.ixvotec.GameStart.putCatalogue;
import static com.ixvotec.GameStart.reset;
import static com.ixvotec.GameStart.signIn;
import static com.ixvotec.GameStart.start;
import static com.ixvotec.GameStart.unityMessages;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.KeyEvent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.ixvotec.BaseApplication;
import com.ixvotec.GameInstance;
import com.ixvotec.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Collections;

import pay.iap.helper.SignatureUtil;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final String DIAMONDS = "com.demogame.180diamonds";
    private static final String MONTH_VIP = "com.demogame.monthvip";

    /**
     * Always fetches the current singleton, since GameStart.reset clears it between tests and a
     * cached one would be stale.
     */
    private static HwGlobalPayAgent agent() {
        return HwGlobalPayAgent.getInstance();
    }

    /**
     * Pays through the callback the game itself creates for the product, so results reach the game
     * as Unity messages, with 0 as the second argument as GameStart.buy uses.
     */
    private static void pay(String productId) {
        agent().pay(productId, 0, GameInstance.getInst().getiPublicMethod().newPayCallbackImpl(productId));
    }

    @Test
    public void signInLoadsProductsOfEveryPriceType() {
        // The month VIP has price type 2 in the catalogue; the store request must carry that type,
        // showing that sign-in loaded products of every price type.
        MainActivity activity = launchReadyToPay();
        assertTrue(agent().isHasLogin());
        pay(MONTH_VIP);
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4002, request.requestCode);
        assertEquals(2, request.intent.getIntExtra("priceType", -1));
    }

    @Test
    public void cancelledSignInShowsTheSignInDialogWhoseButtonAsksAgain() {
        MainActivity activity = launch();
        // Answering 2001 with no data cancels the sign-in; the dialog that follows has a positive
        // button that starts a new 2001 request, which signIn then answers.
        answer(activity, 2001, null);
        assertFalse(agent().isHasLogin());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请您登录华为账号", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        signIn(activity);
        assertTrue(agent().isHasLogin());
    }

    @Test
    public void productRecordsComeFromTheGamesTable() {
        launch();
        // Product records come from the game's own table and are available right after launch,
        // without sign-in; they are keyed by the full product id, so an unknown short id returns
        // null.
        ProductInfo diamonds = agent().getByProductId(DIAMONDS);
        assertEquals("180 Diamonds", diamonds.name);
        assertEquals("1.99", diamonds.price);
        assertEquals(0, diamonds.priceType);
        assertNull(agent().getByProductId("diamonds_180"));
    }

    @Test
    public void payWaitsForTheOwnedPurchaseCheck() {
        // Signed in but without the owned purchase query, pay is held back: it shows a toast and
        // starts no store request.
        reset();
        putCatalogue();
        MainActivity activity = start().get();
        signIn(activity);
        pay(DIAMONDS);
        assertEquals("正在补单中，请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void unpaidPurchaseReachesTheGameAsFailed() {
        MainActivity activity = launchReadyToPay();
        // The store answers unpaid unless setPaid is called, so the game hears onPayFailed with
        // the product id.
        buy(activity, DIAMONDS);
        assertEquals(Collections.singletonList("PayManager.onPayFailed(" + DIAMONDS + ")"), unityMessages());
    }

    @Test
    public void productTheStoreDidNotListFailsAtOnce() {
        MainActivity activity = launchReadyToPay();
        // A product id missing from the store's catalogue fails at once, before any store request.
        pay("com.demogame.unknown");
        assertEquals(Collections.singletonList("PayManager.onPayFailed(com.demogame.unknown)"), unityMessages());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void requestProductsReloadsFromTheStore() {
        // This launch has no catalogue while sign-in loads products; requestProducts after the
        // catalogue is added must load them, so that buy finds its 4002 store request.
        reset();
        MainActivity activity = start().get();
        signIn(activity);
        agent().queryAllPurchases();
        idle();
        putCatalogue();
        agent().requestProducts("");
        idle();
        buy(activity, DIAMONDS);
        assertEquals(Collections.singletonList("PayManager.onPayFailed(" + DIAMONDS + ")"), unityMessages());
    }

    @Test
    public void paidPurchaseIsRefusedWithoutTheGamesKey() {
        MainActivity activity = launchReadyToPay();
        // A paid result is expected to be refused here without the game's key, and then neither
        // success nor failure is sent to the game.
        IapClient.setPaid(true);
        buy(activity, DIAMONDS);
        assertTrue(unityMessages().isEmpty());
    }

    @Test
    public void testLogicReportsSuccessAtOnceAndSavesTheOrder() {
        launch();
        // Test logic skips the store: pay reports success at once and stores an empty
        // last_order_id in the pay preferences.
        BaseApplication.isTestLogic = true;
        pay(DIAMONDS);
        assertEquals(Collections.singletonList("PayManager.onPaySuccess(" + DIAMONDS + ")"), unityMessages());
        assertEquals("", BaseApplication.getContext().getSharedPreferences("pay", Context.MODE_PRIVATE).getString("last_order_id", null));
    }

    @Test
    public void ownedPurchasesAreQueriedByPriceType() {
        MainActivity activity = launchReadyToPay();
        IapClient.setPaid(true);
        // The repeat purchase leaves isBudanLogic at 2 and no store request; a full query brings
        // it to 0, restoreCompletedTransactions sets 2 again, and onConsume with nothing to
        // consume leaves it there.
        buy(activity, MONTH_VIP);
        // Buying it again meets 60051 (already owned), which queries that price type's purchases.
        pay(MONTH_VIP);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, agent().isBudanLogic);
        agent().NeedQueryAllPurchases();
        idle();
        assertEquals(0, agent().isBudanLogic);
        agent().restoreCompletedTransactions("");
        idle();
        assertEquals(2, agent().isBudanLogic);
        // No consumable was delivered, so there is nothing to consume.
        agent().onConsume(true, "", 100);
        assertEquals(2, agent().isBudanLogic);
    }

    @Test
    public void lostPlayerAsksForSignInAgain() {
        MainActivity activity = launchReadyToPay();
        // With the account signed out, getGamePlayer ends in a new 2001 sign-in request.
        AccountAuthManager.signOut();
        agent().getGamePlayer();
        idle();
        assertEquals(2001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void underageRealNamePlayerGetsTheNotice() {
        MainActivity activity = launch();
        signIn(activity);
        // The reset age of 18 brings no notice after sign-in; at 15, getPlayerExtraInfo shows the
        // age notice with a single confirm button.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        PlayersClient.setPlayerAge(15);
        agent().getPlayerExtraInfo();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Game", shadowOf(dialog).getTitle().toString());
        assertEquals("本游戏仅适合18周岁及以上的用户", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void newerStoreVersionForcesTheUpdateDialog() {
        reset();
        // A store version of 1 at launch brings no dialog; after raising it to 2, checkUpdate
        // shows one that cannot be cancelled, while showUpdateDialog on its own shows a
        // cancellable one.
        AppUpdateClient.setStoreVersion(1);
        MainActivity activity = start().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppUpdateClient.setStoreVersion(2);
        agent().checkUpdate(activity);
        idle();
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        agent().showUpdateDialog();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void loginCheckActivityShowsOnceAndHides() {
        MainActivity activity = launch();
        // Clears the intents started during launch, so the next one taken is the login check.
        shadowOf(activity).clearNextStartedActivities();
        LoginCheckActivity.showLoginCheckActivity(activity, null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginCheckActivity.class.getName(), started.getComponent().getClassName());

        // Once the task list reports the login check on top, a second show starts nothing.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = started.getComponent();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        LoginCheckActivity.showLoginCheckActivity(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        LoginCheckActivity check = Robolectric.buildActivity(LoginCheckActivity.class).setup().get();
        // Hiding finishes the live instance that was created just before.
        LoginCheckActivity.hideLoginCheckActivity();
        assertTrue(check.isFinishing());
    }

    @Test
    public void backOnLoginCheckAsksForSignInUntilLoggedIn() {
        MainActivity activity = launch();
        assertEquals(2001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Back before sign-in leaves the screen open; only after signIn does back finish it.
        LoginCheckActivity check = Robolectric.buildActivity(LoginCheckActivity.class).setup().get();
        check.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        signIn(activity);
        check = Robolectric.buildActivity(LoginCheckActivity.class).setup().get();
        check.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(check.isFinishing());
    }

    @Test
    public void pauseAndResumeHideAndShowTheBuoyAndRefreshThePlayer() {
        reset();
        ActivityController<MainActivity> controller = start();
        signIn(controller.get());
        // Pausing hides the buoy; resuming shows it again and refreshes the player, which with the
        // account signed out asks for sign-in once more.
        controller.pause();
        assertFalse(BuoyClient.isFloatWindowShown());
        AccountAuthManager.signOut();
        controller.resume();
        idle();
        assertTrue(BuoyClient.isFloatWindowShown());
        assertEquals(2001, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void exitGameEndsTheProcess() {
        MainActivity activity = launch();
        // exitGame finishes the activity and then kills the process, which Robolectric only
        // records.
        PayAgentHolder.createInstance().exitGame(activity);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void networkComingBackReloadsProductsOrQueriesPurchases() {
        reset();
        MainActivity activity = start().get();
        signIn(activity);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.sendBroadcast(change); // the first broadcast only reports the current state
        idle();
        // The catalogue appears only now, so the second broadcast's product reload finds products
        // and sets isBudanLogic to 1.
        putCatalogue();
        activity.sendBroadcast(change);
        idle();
        assertEquals(1, agent().isBudanLogic);
        // Products are loaded now, so the next one queries owned purchases, which unblocks pay.
        activity.sendBroadcast(change);
        idle();
        assertEquals(0, agent().isBudanLogic);
        buy(activity, DIAMONDS);
        assertEquals(Collections.singletonList("PayManager.onPayFailed(" + DIAMONDS + ")"), unityMessages());
    }

    @Test
    public void orderUrlFollowsTestModeAndPriceType() {
        // Price type 2 gets the subscription path and types 0 and 1 the plain one, while test mode
        // swaps the host; isTestMode is static, so finally restores it for later tests.
        assertEquals("https://pay.example/globalpay/huaweiPay?protocolVer=", DataConfig.getUrl(0));
        assertEquals("https://pay.example/globalpay/hwsubscriptPay?protocolVer=", DataConfig.getUrl(2));
        DataConfig.isTestMode = true;
        try {
            assertEquals("https://paytest.example/globalpay/huaweiPay?protocolVer=", DataConfig.getUrl(1));
        } finally {
            DataConfig.isTestMode = false;
        }
    }

    @Test
    public void base64RoundTripsEveryPadding() {
        // Lengths 0 to 4 cover every padding case: 1, 2 and 3 bytes end in 2, 1 and 0 padding
        // signs, and 4 starts a second group; each result must match java.util.Base64 and decode
        // back to the same bytes.
        for (String text : Arrays.asList("", "a", "ab", "abc", "abcd")) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            String encoded = Base64Util.encode(bytes);
            assertEquals(java.util.Base64.getEncoder().encodeToString(bytes), encoded);
            assertArrayEquals(bytes, Base64Util.decode(encoded));
        }
    }

    @Test
    public void signatureCheckPassesOnlyForTheMatchingKey() throws Exception {
        // A fresh RSA key signs the data with SHA256withRSA; doCheck must pass only when data,
        // signature and key all match, and fail with the game's own key from getPublicKey.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("purchase".getBytes(StandardCharsets.UTF_8));
        String sign = Base64Util.encode(signer.sign());
        String publicKey = Base64Util.encode(keys.getPublic().getEncoded());

        assertTrue(SignatureUtil.doCheck("purchase", sign, publicKey));
        assertFalse(SignatureUtil.doCheck("purchase2", sign, publicKey));
        assertFalse(SignatureUtil.doCheck("purchase", sign, Base64Util.encode(generator.generateKeyPair().getPublic().getEncoded())));
        assertFalse(SignatureUtil.doCheck("purchase", sign, SignatureUtil.getPublicKey()));
    }
}
