/*
 * Bridges the game to HMS in-app purchases, account sign-in, game services and app updates, as a
 * single shared agent. onCreate calls init, which creates the IAP client and starts the JosApps
 * init. Its success triggers sign-in (request 2001), and the sign-in result triggers queryIsReady,
 * which fills mListProductInfo for price types 0, 1 and 2. pay looks a product up in that list and
 * opens the payment UI (request 4002). A successful result is signature-checked in deliverProduct
 * and verified by the game server in requestbody, and the server reply drives SendPayCallBack into
 * paySuccess or payFail. Fields such as mProductId, mPurchaseToken and isBudanLogic are written by
 * pay and by async callbacks alike, and a connectivity receiver re-queries when the network
 * returns.
 */
package com.ixvotec.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import pay.iap.helper.ExceptionHandle;
import pay.iap.helper.IapApiCallback;
import pay.iap.helper.IapRequestHelper;
import pay.iap.helper.SignatureUtil;

import com.ixvotec.BaseApplication;
import com.ixvotec.GameInstance;
import com.ixvotec.util.DialogUtil;
import com.ixvotec.util.ProcessUtil;
import com.ixvotec.util.ThreadUtil;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.product.ProductOrderInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.feature.service.AuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HwGlobalPayAgent extends PayAgent {
    /**
     * Created lazily by getInstance; no other place in this class assigns it.
     */
    private static HwGlobalPayAgent sInstance = null;
    /**
     * Static, so it outlives any one agent: once queryAllPurchases sets it, later calls in the
     * same process skip the owned-consumables query.
     */
    public static boolean isQuertAllPurchases = false;
    /**
     * A JSON array of product id strings, in the same shape that init parses from its
     * productjsonDetail argument.
     */
    String PRODUCT_ALL_JSON_DEMO = "[\"com.demogame.180diamonds\",\"com.demogame.380diamonds\",\"com.demogame.removeads\",\"com.demogame.fullaccess\",\"com.demogame.monthvip\"]";

    /**
     * Created in init and recreated by queryIsReady if still null; every IAP request, result parse
     * and consume goes through it.
     */
    private IapClient mClient; //Hms核心服务变量
    private Activity mActivity;
    /**
     * Replaced by init and by pay; paySuccess builds one through GameInstance when it is still
     * null, so recovered purchases can be reported before any pay call.
     */
    private PayCallback mPayCallback;
    private PlayersClient mPlayerClient;//华为应用服务变量
    /**
     * Filled by UpdateCallBack.onUpdateInfo when the store reports a version; both dialog methods
     * pass it on even if it is still null.
     */
    private ApkUpgradeInfo apkUpgradeInfo; //获取最新应用版本信息

    /**
     * Set by pay to the entry in mListProductInfo whose id matches the request, or left null when
     * none matches; onActivityResult reads its price type after a purchase.
     */
    private com.huawei.hms.iap.entity.ProductInfo curProductInfo; //当前正在购买的商品信息
    /**
     * Ids parsed from init's JSON array; the same list is sent in each of the three per-price-type
     * product info requests.
     */
    private ArrayList<String> mProduct_all = new ArrayList<>();   //需要查询 所有商品
    /**
     * Set by the isEnvReady result in queryIsReady; pay fails the purchase and re-runs the
     * readiness check while it is false.
     */
    private boolean isHmsIAPReady = false;
    /**
     * Accumulates results across price types 0, 1 and 2. init clears it, and so does any product
     * info failure, which leaves pay failing and the network receiver re-querying until it is
     * refilled.
     */
    private ArrayList<com.huawei.hms.iap.entity.ProductInfo> mListProductInfo = new ArrayList<>();

    /**
     * User id taken from GameInstance in pay and reset to empty by init; it is sent to the
     * verification server and passed through every callback.
     */
    private String muid;
    private boolean isExecAfid = false;
    private String strAfid = "";

    public boolean isHasLogin = false;
    /**
     * True until the first pay in this session. While true, paySuccess reports the order only
     * after a delay, which covers purchases recovered by queries; pay sets it false so real
     * purchases report at once.
     */
    private boolean isNeedDelaySendOrderInfo = true;
    /**
     * Product id reported to the pay callback. Every SendPayCallBack call overwrites it, and the
     * IProduct objects built in paySuccess read it only when asked.
     */
    private String mProductId = null;

    /**
     * Id of the purchase in progress, used as the product id of failure callbacks, which may not
     * match the purchase that actually failed during a query.
     */
    private String strCurProductid;
    /**
     * Set only by a successful JosApps init; doLogin, queryIsReady and pay each refuse to proceed
     * while it is false.
     */
    private boolean initSucess = false;
    /**
     * Guards against starting a second JosApps init while one is pending; the init's listeners
     * clear it.
     */
    private boolean isJosAppsClientIniting = false;

    /**
     * Price type and token from the last server-verified purchase; onConsume consumes that token
     * only when this type is 0. pay resets both to -1 and empty.
     */
    private int mPriceType = -1;
    private String mPurchaseToken = "";
    /**
     * Held so that registNet registers at most one receiver and onDestroy can unregister it;
     * isFirstNet makes the receiver ignore its first broadcast.
     */
    private MyBroadcastReceiver mNetReceiver = null;
    private boolean isFirstNet = true;

    /**
     * Asks IAP whether the sandbox is active and stores the answer in DataConfig.m_isSandBox,
     * which requestbody later sends as "1" or "0"; any failure counts as not sandboxed.
     */
    private void CheckSeandBox(Activity activity) {
        Task<IsSandboxActivatedResult> task = mClient.isSandboxActivated(new IsSandboxActivatedReq());
        task.addOnSuccessListener(new OnSuccessListener<IsSandboxActivatedResult>() {
            @Override
            public void onSuccess(IsSandboxActivatedResult result) {
                showLog("isSandboxActivated success");
                DataConfig.m_isSandBox = true;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int returnCode = ((ApiException) e).getStatusCode();
                showLog("CheckSeandBox isSandboxActivated failed   onFailure:" + returnCode + "   failed msg:" + e.getMessage());
                DataConfig.m_isSandBox = false;
            }
        });
    }

    /**
     * Starts the JosApps init, and on success chains into doLogin, so sign-in can never start
     * before initSucess is true.
     */
    private void JosAppsClientInit() {
        // A second call while an init is pending returns at once. The failure listener clears the
        // flag before its own retries, otherwise those retries would be dropped here.
        if (isJosAppsClientIniting) {
            showLog("JosAppsClientInit 已经初始化ing ~~~~  return");
            return;
        }
        AccountAuthParams accountAuthParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        // Invoked by the SDK's anti-addiction check; it ends the whole process, not just the
        // activity.
        AntiAddictionCallback antiAddictionCallback = new AntiAddictionCallback() {
            @Override
            public void onExit() {
                showLog("JosAppsClientInit  AntiAddictionCallback  退出游戏");
                System.exit(0);
            }
        };
        Task<Void> task = JosApps.getJosAppsClient(mActivity).init(new AppParams(accountAuthParams, antiAddictionCallback));
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Clearing the flag before doLogin lets a later failure path or pay call start a
                // new init if needed.
                isJosAppsClientIniting = false;
                showLog("JosAppsClientInit init success  call doLogin()");
                initSucess = true;
                HwGlobalPayAgent.this.doLogin();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Cleared first so that the retries below, and any later call from pay, pass the
                // guard. Codes other than those handled here, and non-ApiException failures, only
                // end the attempt, with initSucess still false.
                isJosAppsClientIniting = false;
                if (e instanceof ApiException) {
                    int returnCode = ((ApiException) e).getStatusCode();
                    showLog("JosAppsClientInit statusCode:" + returnCode);
                    // 7401 (user rejected the privacy agreement) ends the process. 7400 (not yet
                    // agreed) re-runs init so the user is asked again. 7002 (no network) shows a
                    // retry dialog.
                    if (returnCode == 7401) {
                        showLog("JosAppsClientInit has reject the protocol   退出游戏");
                        System.exit(0);
                    }else if (returnCode == 7400){
                        showLog("JosAppsClientInit 用户当前还未同意联运隐私协议。 重新调用init接口引导用户同意协议");
                        JosAppsClientInit();
                    }else if (returnCode == 7002) { //7002 用户网络不可用，初始化失败
                        TipsShowNoNet();
                    } else if (907135003 == returnCode || -10 == returnCode) {
                        showLog("CheckSeandBox HMS Core SDK框架错误码 907135003 重新调用init");
                        JosAppsClientInit();
                    }
                }
            }
        });
        // Set only after the task and its listeners exist; the guard above reads it on the next
        // call.
        isJosAppsClientIniting = true;
    }

    /**
     * Shows a non-cancelable dialog on the UI thread whose only button dismisses it and re-runs
     * JosAppsClientInit, so the user cannot continue until init is retried.
     */
    private void TipsShowNoNet() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("连接网络中...");
                builder.setMessage("请您打开网络重新后重试");
                builder.setPositiveButton("华为账号登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        JosAppsClientInit();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * Double-checked lazy creation; the lock is taken only while the instance is still null.
     */
    public static HwGlobalPayAgent getInstance() {
        if (sInstance == null) {
            synchronized (PayAgent.class) {
                if (sInstance == null) {
                    sInstance = new HwGlobalPayAgent();
                }
            }
        }
        return sInstance;
    }

    /**
     * Shared by every step of the product info chain. A failure at any price type discards the
     * results already gathered for earlier types and ends the chain, so mListProductInfo stays
     * empty until queryIsReady runs again.
     */
    private OnFailureListener productInfoFailureListener = new OnFailureListener() {
        @Override
        public void onFailure(Exception e) {
            if (mListProductInfo != null) {
                mListProductInfo.clear();
            }
            showLog("getProductInfoByItem_OnFailureListener_" + e.getMessage());
        }
    };

    /**
     * priceType      0 消耗型， 1 非消耗型  2 订阅型
     */
    private void getProductInfoByItem(final int priceType) {
        // Recursive chain over price types: each success appends the products found for one type
        // and requests the next, from 0 to 1 to 2. The call with 3 finishes. A failed step stops
        // the chain through productInfoFailureListener.
        showLog("getProductInfoByItem");
        if (priceType < 3) {    //从消耗 -》非消耗 -》订阅型 查询完所有的商品信息
            showLog("getProductInfoByItem" + " PriceType:" + priceType + "   mProduct_all.size():" + mProduct_all.size() + "   mListProductInfo.size()" + mListProductInfo.size());
            ProductInfoReq productInfoReq = new ProductInfoReq();
            productInfoReq.setPriceType(priceType);
            // Every step sends the full id list and only sets the price type, so each product
            // should be returned by at most one of the three requests.
            productInfoReq.setProductIds(mProduct_all);
            Task<ProductInfoResult> task = mClient.obtainProductInfo(productInfoReq);
            task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
                @Override
                public void onSuccess(ProductInfoResult result) {
                    List<com.huawei.hms.iap.entity.ProductInfo> infolist = result.getProductInfoList();
                    if ((infolist != null) && (infolist.size() > 0)) {
                        showLog("getProductInfoByItem obtainProductInfo num: " + infolist.size());
                        for (com.huawei.hms.iap.entity.ProductInfo pInfo : infolist) {
                            showLog("getProductInfoByItem mListProductInfo.add:  " + pInfo.getProductId());
                            mListProductInfo.add(pInfo);
                        }
                    }
                    // Runs even when a type returned no products, so an empty type does not stop
                    // the chain.
                    getProductInfoByItem(priceType + 1);
                }
            }).addOnFailureListener(productInfoFailureListener);
        } else {//到这时 消耗型 + 非消耗型 + 订阅型的商品信息都查询完毕
            // Reached once all three types succeeded; each gathered product is turned into one
            // JSON string.
            if (mListProductInfo != null && mListProductInfo.size() != 0) {
                List<String> productsList = new ArrayList<>();
                try {
                    JSONObject jsonObject;
                    for (com.huawei.hms.iap.entity.ProductInfo productInfo : mListProductInfo) {
                        jsonObject = new JSONObject();
                        jsonObject.put("productId", productInfo.getProductId());
                        jsonObject.put("type", "inapp");
                        jsonObject.put("price", productInfo.getPrice());
                        // getMicrosPrice is in millionths, and long division truncates: 6990000 /
                        // 1000000 gives 6, while price_amount_micros keeps 6990000.
                        jsonObject.put("price_amount", productInfo.getMicrosPrice() / 1000000);
                        jsonObject.put("price_amount_micros", productInfo.getMicrosPrice());
                        jsonObject.put("price_currency_code", productInfo.getCurrency());
                        jsonObject.put("title", productInfo.getProductName());
                        jsonObject.put("description", productInfo.getProductDesc());
                        productsList.add(jsonObject.toString());
                    }
                    showLog( "getProductInfoByItem callback onSendProductInfo:" + productsList.size()  );
                } catch (Exception e) {

                }
            }
        }
    }

    // 判断用户是否已登录华为账号
    public void doLogin() {


        // Starts the sign-in UI only when not yet signed in and the JosApps init succeeded. If
        // init has not succeeded the call does nothing; the init success path calls doLogin again
        // itself.
        if (!isHasLogin && initSucess) {

            LoginCheckActivity.hideLoginCheckActivity();

            showLog("doLogin call !!!!!");
            // Requests an authorization code in addition to the default game sign-in parameters;
            // the result comes back to onActivityResult with request code 2001.
            AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                    .setAuthorizationCode()
                    .createParams();
            AuthService authService = AccountAuthManager.getService(mActivity, authParams);
            mActivity.startActivityForResult(authService.getSignInIntent(), 2001);
        } else if (isHasLogin) {
            showLog("has logined!!!, not call doLogin");
        }

    }

    public boolean isHasLogin() {
        return isHasLogin;
    }

    /**
     * Shows a non-cancelable prompt on the UI thread whose button calls doLogin. Callers set
     * isHasLogin to false first, because doLogin does nothing while it is true.
     */
    public void BackLogin() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("华为登录");
                builder.setMessage("请您登录华为账号");
                builder.setPositiveButton("华为账号登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        doLogin();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * Marks the store's version info as a compulsory update before showing the update dialog;
     * UpdateCallBack calls this only when the store version is newer than the installed one.
     */
    public void forceShowUpdateDialog() {
        AppUpdateClient client = JosApps.getAppUpdateClient(mActivity);
        // The null check protects only the flag setter; the dialog call below still receives
        // whatever apkUpgradeInfo holds.
        if (apkUpgradeInfo != null)
            apkUpgradeInfo.setIsCompulsoryUpdate_(1);
        client.showUpdateDialog(mActivity, apkUpgradeInfo, true);
        showLog("有新版本，调起应用强制升级提示API");
    }

    /**
     * Same as forceShowUpdateDialog but leaves the update info unchanged and passes false as the
     * last argument.
     */
    public void showUpdateDialog() {
        AppUpdateClient client = JosApps.getAppUpdateClient(mActivity);
        client.showUpdateDialog(mActivity, apkUpgradeInfo, false);
        showLog("有新版本，调起应用升级提示API  mActivity:" + mActivity);
    }

    public void showLog(String msg) {
        // All of this class's logging goes through here, except a few direct System.out and Log.e
        // calls, and prints nothing unless DataConfig.isLogOpen is set.
        if (DataConfig.isLogOpen) {
            System.out.println("_______:huawei_pay=HuaweiPay " + HwGlobalPayAgent.class.getName() + "  " + msg);
        }
    }

    /**
     * Unregisters the network receiver from the destroyed activity, which onCreate's init
     * registered it on; the next init registers a new one, whose first broadcast is skipped again.
     */
    @Override
    public void onDestroy(Activity activity) {
        if (mNetReceiver != null) {
            activity.unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
            isFirstNet = true;
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    private String getAppAppflyid(Context context) {
        // Always resets strAfid to an empty string and returns it, so requestbody sends an empty
        // value under DataConfig.appflyid_key.
        strAfid = "";
        return strAfid;
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity) {
        // Stored before init runs, because init only assigns mActivity when it is still null.
        mActivity = activity;
        // Loads product data from the assets so that ProductInfoGenerator can supply both the id
        // JSON passed to init and the lookups in getByProductId.
        ProductInfoGenerator.setInfodataFromAsset(activity, 5);
        // Passes the current mPayCallback, which is null on a first start; pay supplies the real
        // callback later.
        init(activity, ProductInfoGenerator.getProductIdJson(), mPayCallback);
    }

    @Override
    public void onPause(Activity activity) {
        showLog("AbsPayAgent_onPause");
        // The floating window is hidden on pause and shown again in onResume.
        Games.getBuoyClient(activity).hideFloatWindow();
    }

    @Override
    public void onResume(Activity activity) {
        showLog("AbsPayAgent_onResume");
        Games.getBuoyClient(activity).showFloatWindow();

        // Re-fetches the player on each resume after sign-in, which also re-runs the extra-info
        // check inside getGamePlayer.
        if (isHasLogin) {
            getGamePlayer();
        }
    }

    /**
     * Handles two request codes: 4002 from the payment UI that pay opens and 2001 from the sign-in
     * UI that doLogin opens. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 4002) {
            // Without result data or a client no purchase result can be parsed, so no callback is
            // sent and the game gets no answer for this purchase.
            if (data == null || mClient == null) {
                return;
            }
            PurchaseResultInfo purchaseResultInfo = mClient.parsePurchaseResultInfoFromIntent(data);
            if (purchaseResultInfo == null) {
                return;
            }
            showLog("onActivityResult_parsePurchaseResultInfoFromIntent     purchaseResultInfo=" + purchaseResultInfo.getInAppPurchaseData() + "  returnCode=" + purchaseResultInfo.getReturnCode());
            switch (purchaseResultInfo.getReturnCode()) {
                // A return code of -1 is reported to the game as a failed order.
                case -1: {
                    SendPayCallBack(Action.Action_Purchases, 200, "ORDER_STATE_FAILED:" + purchaseResultInfo.getReturnCode(), muid, strCurProductid, "", -1);
                    break;
                }
                case 30101: {           //账号切换
                    showLog("账号切换，检查和重新登录");
                    // On an account switch no pay callback is sent; the player is fetched again,
                    // and a cancelled authorization there leads back into doLogin.
                    getGamePlayer();
                    break;
                }
                case 60051: {
                    // Without a current product the order is reported as failed; with one, only a
                    // log is written and no callback is sent from here.
                    if (curProductInfo == null) {
                        SendPayCallBack(Action.Action_Purchases, 200, "ORDER_STATE_FAILED:" + purchaseResultInfo.getReturnCode(), muid, strCurProductid, "", -1);
                    } else {
                        showLog("onActivityResult_parsePurchaseResultInfoFromIntent_queryPurchasesByItem");
                    }
                    break;
                }
                case 60000: {        //取消支付
                    SendPayCallBack(Action.Action_Purchases, 200, "ORDER_STATE_CANCEL:" + purchaseResultInfo.getReturnCode(), muid, strCurProductid, "", -1);
                    break;
                }
                case 0: {       //支付成功
                    showLog("onActivityResult_parsePurchaseResultInfoFromIntent_deliverProduct  ORDER_STATE_SUCCESS");
                    // Defaults to 0 when no product was matched; this value chooses the
                    // verification URL in requestbody and the order id key in the server reply.
                    int priceType = 0;
                    if (curProductInfo != null) {
                        priceType = curProductInfo.getPriceType();
                    }
                    // Delivery is not granted here: deliverProduct checks the signature and
                    // purchase state, and the server reply decides the callback.
                    deliverProduct(Action.Action_Purchases, purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature(), priceType);//支付成功 查询商品是否能发货
                    break;
                }
                default:
                    break;
            }
        } else if (requestCode == 2001) {
            Task<AuthAccount> authAccountTask =
                    AccountAuthManager.parseAuthResultFromIntent(data);
            // On success the agent is marked signed in before product info is queried, because
            // queryIsReady and later pay calls depend on the JosApps state set up by sign-in.
            if (authAccountTask.isSuccessful()) {
                // 登录成功
                isHasLogin = true;
                LoginCheckActivity.hideLoginCheckActivity();
                showLog("登录成功");
                showLog("call queryIsReady");

                queryIsReady(false);

                showLog("call getGamePlayer");
                getGamePlayer();

            } else {
                // 登录失败
                int rtnCode = ((ApiException) authAccountTask.getException()).getStatusCode();
                Log.e("huawei_pay", "sign in failed:" + rtnCode + "   failed msg:" + authAccountTask.getException().getMessage());
                if (rtnCode == 7021
                        || rtnCode == 8
                        || rtnCode == 2012
                        || rtnCode == 7013
                        || rtnCode == 7019
                        || rtnCode == 2900) {
                    showLog("onClick 点击事件返回   玩家点击取消认证  再次调用 doLogin()");
                    isHasLogin = false;
                    BackLogin();
                } else if (rtnCode == 7400 // 未同意联运隐私协议
                        || rtnCode == 7401 // 拒绝联运隐私协议
                        || rtnCode == 907135003
                        || -10 == rtnCode) {
                    showLog("用户当前还未同意联运隐私协议。 重新调用init接口引导用户同意协议");
                    JosAppsClientInit();
                } else {
                    showLog("onClick 其它错误码  再次调用 doLogin()");
                    isHasLogin = false;
                    BackLogin();
                }
            }
        }
    }

    /**
     * 根据购买结果状态回调支付成功或失败
     */
    private void SendPayCallBack(final Action action, final int AfterFilterstatus, final String message, final String userId, final String productId, final String orderId, final int priceType) {
        // Routes a result by its status: 100 and 101 become paySuccess, 200 becomes payFail, and
        // others are dropped. Only purchases, or queries with status 101, pass the gate. For
        // example, a query reporting 200 produces no callback.
        showLog("SendPayCallBack_action_" + action + " status_" + AfterFilterstatus + "   message:" + message + "    userId:" + userId + "  productId:" + productId + "    orderId:" + orderId);
        // Set before routing, so the IProduct built in paySuccess reports this product id.
        mProductId = productId;

        if ((action == Action.Action_Purchases) || ((action == Action.Action_Query) && (AfterFilterstatus == 101))) {
            switch (AfterFilterstatus) {
                case 100:
                case 101:   //恢复商品成功
                    paySuccess(orderId, priceType);
                    break;
                case 200:
                    payFail();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * For the two product ids named here it calls onConsume right away, which consumes the last
     * verified token only when its price type is 0. It runs after every result routed through the
     * priceType-first overload, successes and failures alike.
     */
    public void SpecielSaveBoxLogicOnConsume(String productId, String orderId) {
        if ("resurrection_box2".equals(productId) || "resurrection_box1".equals(productId)) {//保活类的消耗
            onConsume(true, orderId, 100);
        }
    }


    /**
     * Does nothing when no callback has been set; failures are not reported with a product.
     */
    void payFail() {
        if (mPayCallback != null) {
            showLog("payfail");
            mPayCallback.onPayFailed(null, 22);
        }
    }

    /**
     * Saves the order id through the game first, then reports the order either after a 6000 ms
     * delay, used for recovered purchases before any pay, or at once.
     */
    void paySuccess(final String orderId, final int priceType) {
        GameInstance.getInst().getiPublicMethod().saveOrderId(orderId);
        if (mPayCallback == null) {
            // Built from mProductId so that purchases recovered at startup, when no pay has
            // supplied a callback, can still be reported.
            mPayCallback = GameInstance.getInst().getiPublicMethod().newPayCallbackImpl(mProductId);
        }
        if (isNeedDelaySendOrderInfo) {
            ThreadUtil.postDelay(new Runnable() {
                @Override
                public void run() {
                    if (mPayCallback != null) {
                        showLog("paySuccess  补单 onSendOrderInfo====mProductId" + mProductId);

                        // getProductId reads mProductId when it is called, not when the order was
                        // reported; if another result arrives within the 6 seconds, the delayed
                        // report carries the newer id.
                        mPayCallback.onSendOrderInfo(new IProduct() {
                            @Override
                            public String getProductId() {
                                showLog("paySuccess  onSendOrderInfo   mProductId:" + mProductId + "  orderid:" + orderId);
                                return mProductId;
                            }
                        }, 22);
                    }
                }
            }, 6 * 1000);

        } else {
            if (mPayCallback != null) {
                showLog("paySuccess  支付 onSendOrderInfo");
                mPayCallback.onSendOrderInfo(new IProduct() {
                    @Override
                    public String getProductId() {
                        showLog("paySuccess  onSendOrderInfo   mProductId:" + mProductId + "  orderid:" + orderId);
                        return mProductId;
                    }
                }, 22);
            }
        }
    }

    /**
     * Fetches the current player. When the user cancelled authorization (7021 or 7013) it marks
     * the agent signed out and starts sign-in again.
     */
    public void getGamePlayer() {
        showLog("getGamePlayer  ");

        Task<Player> task = Games.getPlayersClient(mActivity).getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                // The getter results are not kept; success is only logged.
                player.getAccessToken();
                player.getDisplayName();
                player.getUnionId();
                player.getOpenId();
                showLog("getGamePlayer  onSuccess  ");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    String errorMsg = "getGamePlayer rtnCode:" + rtnCode;
                    showLog(errorMsg);
                    if (rtnCode == 7021 || rtnCode == 7013) { //玩家点击取消认证
                        showLog("getGamePlayer 玩家点击取消认证  再次调用 doLogin()");
                        isHasLogin = false;
                        doLogin();
                    }
                }
            }
        });
        // 获取额外实名信息
        getPlayerExtraInfo();
    }

    /**
     * 获取玩家未签发的商品订单，仅打印日志
     */
    public void getMissProductList() {
        // Only logs the product number and trade id of each order that was not delivered; nothing
        // here delivers them or notifies the game.
        Task<List<ProductOrderInfo>> task = JosApps.getProductClient(mActivity).getMissProductOrder(mActivity);
        task.addOnSuccessListener(new OnSuccessListener<List<ProductOrderInfo>>() {
            @Override
            public void onSuccess(List<ProductOrderInfo> productOrderInfos) {
                if (productOrderInfos != null) {
                    for (ProductOrderInfo detail : productOrderInfos) {

                        String productNo = detail.getProductNo();

                        String tradeId = detail.getTradeId();

                        showLog("productNo：" + productNo + ",tradeId：" + tradeId);
                    }
                } else {
                    showLog("product list is null");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    showLog("get miss product info failed:" + apiException.getStatusCode());
                }
            }
        });
    }

    /**
     * 获取玩家额外信息，未成年玩家弹出提示
     */
    public void getPlayerExtraInfo() {
        // Fetches real-name and age information. A player who is verified by real name and not an
        // adult gets the restriction dialog on the UI thread; every other outcome, failures
        // included, is only logged.
        showLog("getPlayerExtraInfo");

        Task<PlayerExtraInfo> task = Games.getPlayersClient(mActivity).getPlayerExtraInfo(null);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo != null) {
                    showLog("getPlayerExtraInfo onSuccess " +
                            " IsRealName: " + playerExtraInfo.getIsRealName() +
                            ", IsAdult: " + playerExtraInfo.getIsAdult() +
                            ", PlayerId: " + playerExtraInfo.getOpenId() +
                            ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());
                    if (!playerExtraInfo.getIsAdult() && playerExtraInfo.getIsRealName()) {
                        showLog("The player is underage");
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showOnlyForSpecificUserDialog(mActivity, 18);
                            }
                        });
                    } else {
                        showLog( "getPlayerExtraInfo  The player is adult");
                    }
                } else {
                    showLog("Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    String errorMsg = "rtnCode:" + rtnCode;
                    showLog(errorMsg);
                    if (rtnCode == 7022) {
                        showLog("The player is an adult or has not been authenticated by real name");
                    } else if ((rtnCode == 7002 && NetworkUtil.isNetworkAvailable(mActivity)) || rtnCode == 7006) {
                        showLog("Allow the player to enter the game without checking the remaining time");
                    }
                }
            }
        });
    }

    /**
     * Groups an order id, purchase token and product. The unqualified ProductInfo here is the
     * game's own type, not the HMS entity that the rest of this class names in full.
     */
    private class ProductInfoForConsume {
        public String orderId;
        public String purchaseToken;
        public ProductInfo productInfo;

        public ProductInfoForConsume(String orderId, String purchaseToken, ProductInfo productInfo) {
            this.orderId = orderId;
            this.purchaseToken = purchaseToken;
            this.productInfo = productInfo;
        }
    }

    public void restoreCompletedTransactions(String productjsonDetail) {
        // Restores only price types 1 and 2; the JSON argument is not passed on.
        queryCompletedTransactions(productjsonDetail);
    }

    public void requestProducts(String productjsonDetail) {
        // Re-runs the readiness check, which fetches the product info again and appends it to
        // mListProductInfo without clearing it first.
        showLog("AbsPayAgent_requestProducts");
        queryIsReady(true);
    }

    /**
     * Resets per-session product state, creates the IAP client, starts the async JosApps init,
     * parses the product ids, then starts the network receiver, the sandbox check, the product
     * query and the update check.
     */
    public void init(Activity activity, String productjsonDetail, PayCallback callback) {  // 游戏启动后，会调用此接口
        showLog("AbsPayAgent_init   productjsonDetail:"+ productjsonDetail);
        if (mActivity == null) {
            mActivity = activity;
        }
        mProduct_all.clear();
        mListProductInfo.clear();
        mPayCallback = callback;
        // Cleared here and filled again from GameInstance by pay.
        muid = "";

        mClient = Iap.getIapClient(mActivity);              //初始化核心服务

        // Asynchronous: initSucess is still false when init returns unless an earlier init already
        // succeeded.
        JosAppsClientInit();

        mPlayerClient = Games.getPlayersClient(activity); // 华为 游戏服务
        showLog("init success");

        try {
            // A malformed JSON string throws before any id is added, leaving mProduct_all empty
            // after the clear above, so later product requests carry no ids.
            JSONArray productIds = new JSONArray(productjsonDetail);
            for (int i = 0; i < productIds.length(); i++) {
                mProduct_all.add(productIds.get(i).toString());
            }

        } catch (JSONException e) {
            showLog("AbsPayAgent_init___" + e.getMessage());
        }
        // Registers the connectivity receiver only if none is held, so repeated init calls do not
        // stack receivers.
        registNet();
        CheckSeandBox(mActivity);
        // On a first start this returns at once because initSucess is still false; the product
        // query then runs after sign-in. On a later init with the JosApps init already done, it
        // queries right away.
        queryIsReady(true);                 //查询商品信息
        checkUpdate(mActivity);             //检查新版本

    }

    /**
     * Starts at 1, so pay shows a toast and refuses until an owned-purchase query succeeds, a type
     * 0 consume succeeds, or a restore finds nothing. The query sets it to 2 for each owned item
     * it hands on to delivery.
     */
    public int isBudanLogic = 1;//非 0 时不允许发起支付
    public String lastOrderId = "";

    @Override
    public void NeedBudanLogic() {
        System.out.println("HuaweiPay=====NeedBudanLogic");
    }

    /**
     * 全局商品查询
     */
    public void NeedQueryAllPurchases() {
        // Queries owned consumables (type 0) as background queries; their results reach the game
        // only as status 101 successes.
        queryPurchasesByItem(Action.Action_Query, 0);
    }

    @Override
    public void onConsume(boolean success, String cpOrderNum, int status) {
        super.onConsume(success, cpOrderNum, status);
        showLog("onConsume" + "   success = " + success + "   cpOrderNum：" + cpOrderNum + "   status:" + status);
        // Only the most recent verified token is held, so a consume consumes whatever purchase was
        // verified last, and only when that purchase was type 0. After a consume this method also
        // sets isBudanLogic to 0, which lets pay run again.
        if (success && mPriceType == 0) {
            showLog("onConsume" + "   call IapRequestHelper.consumeOwnedPurchase");
            IapRequestHelper.consumeOwnedPurchase(mClient, mPurchaseToken);
            isBudanLogic = 0;
        }
    }

    /**
     * @param wishproductId 对应华为后台的商品id
     */
    @Override
    public void pay(String wishproductId, int curPriceIndex, PayCallback callback) {
        // Test mode skips the store completely and reports an immediate success with status 100
        // and an empty order id; delay is off, so the callback runs at once.
        if (BaseApplication.isTestLogic) {
            mPayCallback = callback;
            isNeedDelaySendOrderInfo = false;
            showLog("AbsPayAgent_pay" + "___productID:" + wishproductId);
            muid = GameInstance.getInst().getUserId();
            curProductInfo = null;
            strCurProductid = wishproductId;
            mProductId = wishproductId;
            mPriceType = -1;
            mPurchaseToken = "";
            int priceType = -1;
            SendPayCallBack(Action.Action_Purchases, 100, "createPurchaseIntent onSuccess is null", muid, mProductId, "", priceType);
            return;
        }
        if (isBudanLogic != 0) {
            // 0 is Toast.LENGTH_SHORT; no pay callback is sent for this refusal.
            Toast.makeText(mActivity, "正在补单中，请稍后", 0).show();
            return;
        }
        // Bad input returns without calling the callback, unlike the later failures, which all
        // report status 200.
        if (TextUtils.isEmpty(wishproductId) || callback == null || mActivity == null) {
            showLog("AbsPayAgent_pay" + "  productID 为空！！：" + wishproductId);
            return;
        }
        // Per-purchase state is reset before any check that can fail, so failure callbacks report
        // this product id.
        mPayCallback = callback;
        isNeedDelaySendOrderInfo = false;
        showLog("AbsPayAgent_pay" + "___productID:" + wishproductId);
        muid = GameInstance.getInst().getUserId();
        curProductInfo = null;

        strCurProductid = wishproductId;
        mProductId = wishproductId;
        mPriceType = -1;
        mPurchaseToken = "";
        System.out.println("HuaweiPay============00000========mProductId======" + mProductId);
        // Restarts the JosApps init in the background and fails this attempt; the player has to
        // tap pay again after init and sign-in finish.
        if (!initSucess) {
            System.out.println("HuaweiPay============11111========mProductId======" + mProductId);

            JosAppsClientInit();
            SendPayCallBack(Action.Action_Purchases, 200, "isHmsIAPReady is false 1", muid, strCurProductid, "", -1);
            return;
        }
        if (!isHmsIAPReady) {
            System.out.println("HuaweiPay============22222========mProductId======" + mProductId);
            queryIsReady(true);

            SendPayCallBack(Action.Action_Purchases, 200, "isHmsIAPReady is false", muid, strCurProductid, "", -1);
            return;
        }

        // Reached when the product info chain failed or returned nothing; with no product list no
        // purchase can start.
        if (mListProductInfo == null || mListProductInfo.size() == 0) {
            System.out.println("HuaweiPay============33333========mProductId======" + mProductId + "===mListProductInfo:" + mListProductInfo + "===mListProductInfo.size:" + mListProductInfo.size());
            SendPayCallBack(Action.Action_Purchases, 200, "mListProductInfo is null", muid, strCurProductid, "", -1);
            return;
        }
        showLog("AbsPayAgent_pay");

        for (com.huawei.hms.iap.entity.ProductInfo productInfo : mListProductInfo) {
            // The requested id is trimmed before comparison, but the stored ids are not; the first
            // matching entry wins.
            if (productInfo.getProductId().equals(wishproductId.trim())) {
                curProductInfo = productInfo;
                break;
            }
        }

        if (curProductInfo == null) {  // 本次商品查询信息中找不到该商品id
            System.out.println("HuaweiPay============444444========mProductId======" + mProductId);
            SendPayCallBack(Action.Action_Purchases, 200, "curProductInfo is null", muid, strCurProductid, "", -1);
            return;
        }

        showLog("AbsPayAgent_pay" + "  productId:" + curProductInfo.getProductId() + "   PriceType:" + curProductInfo.getPriceType());
        System.out.println("AbsPayAgent_pay" + "  productId:" + curProductInfo.getProductId() + "   PriceType:" + curProductInfo.getPriceType());

        // On success the returned status opens the payment UI with request code 4002, which
        // onActivityResult handles.
        IapRequestHelper.createPurchaseIntent(mClient, curProductInfo.getProductId(), curProductInfo.getPriceType(), new IapApiCallback<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                System.out.println("HuaweiPay==========PurchaseIntentResult===========onSuccess=====" + result + "=========" + result.getStatus());
                if (result == null || result.getStatus() == null) {
                    System.out.println("HuaweiPay============555555========mProductId======");
                    SendPayCallBack(Action.Action_Purchases, 200, "createPurchaseIntent onSuccess is null", muid, strCurProductid, "", -1);
                } else {
                    IapRequestHelper.startResolutionForResult(mActivity, result.getStatus(), 4002);
                }
            }

            @Override
            public void onFail(Exception e) {
                showLog("createPurchaseIntent onFail ExceptionHandle.handle");
                // ExceptionHandle turns the exception into an error code; 60051 (code comment: go
                // to the query flow) queries owned purchases of this type instead of failing, so
                // the owned item goes through signature check and server verification.
                int errorCode = ExceptionHandle.handle(mActivity, e);
                showLog("createPurchaseIntent onFail" + " errorCode: " + errorCode);
                if (errorCode == 0) {
                    System.out.println("HuaweiPay============77777========mProductId======");
                    SendPayCallBack(Action.Action_Purchases, 200, "createPurchaseIntent onFail errorCode=" + errorCode, muid, strCurProductid, "", -1);
                } else if (errorCode == 60051) {// 错误码60051 走查询流程
                    showLog("createPurchaseIntent queryPurchasesByItem");
                    System.out.println("HuaweiPay-=========pay=========queryPurchasesByItem======500====");
                    queryPurchasesByItem(Action.Action_Purchases,curProductInfo.getPriceType());
                } else {
                    SendPayCallBack(Action.Action_Purchases, 200, "createPurchaseIntent onFail errorCode=" + errorCode, muid, strCurProductid, "", -1);
                }
            }
        });
    }

    /**
     * 分消耗型 非消耗型  订阅型 获取到所有已支付的商品
     * pt : 0 消耗型  1 非消耗型 2 订阅型
     */
    private void queryPurchasesByItem(final Action action, final int pt) {
        // Fetches owned purchases of one price type. Success first sets isBudanLogic to 0, and
        // each owned item then sets it to 2 and goes through deliverProduct. Failure only goes to
        // ExceptionHandle and leaves isBudanLogic unchanged.
        showLog("queryPurchasesByItem" + "  type:" + pt);
        IapRequestHelper.obtainOwnedPurchases(mClient, pt, null, new IapApiCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                isBudanLogic = 0;
                if (result == null) {
                    showLog("queryPurchases_obtainOwnedPurchases" + "    onSuccess" + "  result == null return");
                } else {
                    showLog("queryPurchases_obtainOwnedPurchases" + "    onSuccess" + "  getInAppPurchaseDataList:" + result.getInAppPurchaseDataList().size());
                    if (result.getInAppPurchaseDataList() != null) {
                        List<String> purchaseList = result.getInAppPurchaseDataList();
                        List<String> signatureList = result.getInAppSignature();

                        if ((purchaseList != null) && purchaseList.size() > 0) {
                            // Determine order status for each item in purchase list.
                            String signature;
                            // The purchase data and signature lists are paired by index, so each
                            // item is checked against the signature at the same position.
                            for (int i = 0; i < purchaseList.size(); i++) {
                                isBudanLogic = 2;
                                String purchaseData = purchaseList.get(i);
                                signature = signatureList.get(i);
                                showLog("queryPurchases_obtainOwnedPurchases_deliverProduct");
                                deliverProduct(action, purchaseData, signature, pt);
                            }
                        } else {
                            showLog("queryPurchasesByItem"+"======55555555===action==="+String.valueOf(action)+"==type=="+pt);
                            // Only a restore with nothing owned reports back, with status 101 and
                            // an empty product id; an empty query or purchase result sends no
                            // callback.
                            if(action == Action.Action_Restore){
                                isBudanLogic = 0;
                                showLog("queryPurchasesByItem"+"=======6666666==action==="+String.valueOf(action)+"==type=="+pt);
                                SendPayCallBack(action, pt, 101, "not have Owned Purchases", muid, "", "");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                showLog("queryPurchases_obtainOwnedPurchases" + "    onFail" + "  type=" + pt + ", " + e.getMessage());
                ExceptionHandle.handle(mActivity, e);
            }
        });

    }

    /**
     * 检查商品是否能发货的验证
     * <p>
     * purchaseData 签名验证数据
     * signature  签名秘钥匹配验证
     */
    private void deliverProduct(final Action action, String purchaseData, String signature, final int pt) {
        // A failed signature check against SignatureUtil's public key returns without any
        // callback, so the game waits for a result that never comes.
        if (!SignatureUtil.doCheck(purchaseData, signature, SignatureUtil.getPublicKey())) {
            showLog("deliverProduct" + "  合法检查失败");
            return;
        }

        try {
            InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchaseData);
            // Any purchase state other than 0 is reported as failed for this action.
            if (inAppPurchaseData.getPurchaseState() != 0) {
                String errorMsg = "deliverProduct" + " getPurchaseState() " + inAppPurchaseData.getPurchaseState();
                SendPayCallBack(action, 200, errorMsg, muid, strCurProductid, "", -1);
                return;
            }
            String purchaseToken = inAppPurchaseData.getPurchaseToken();
            String productId = inAppPurchaseData.getProductId();                //商品id
            showLog("queryPurchases_deliverProduct" + "      " + purchaseToken + "    " + productId + "   " + purchaseData + "    " + signature);

            // The token and product id come from the signed data itself, not from the pay request,
            // so recovered purchases carry their own ids.
            requestbody(action, purchaseToken, productId, purchaseData, signature, pt);

        } catch (JSONException e) {
            String errorMsg = "deliverProduct" + " JSONException";
            SendPayCallBack(action, 200, errorMsg, muid, strCurProductid, "", -1);
        }
    }

    /**
     * 将购买数据发往服务器校验，校验通过后回调发货
     */
    private void requestbody(final Action action, String purchaseToken, String productId, String purchaseData, String signature, final int priceType) throws JSONException {
        // Posts the purchase to the verification server chosen by price type, as URL-encoded form
        // fields gameid, key and content, where content holds the JSON built below. Callbacks run
        // on OkHttp's background thread, so the pay callbacks they trigger run off the UI thread.
        System.out.println("requestbody==============================");
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("inAppPurchaseData", purchaseData);
        jsonParam.put("inAppDataSignature", signature);
        jsonParam.put("purchaseToken", purchaseToken);
        jsonParam.put("productId", productId);
        // ANDROID_ID from the secure settings.
        jsonParam.put("deviceId", getAndroidID(mActivity));
        jsonParam.put(DataConfig.userId_key, muid);
        jsonParam.put(DataConfig.appflyid_key, getAppAppflyid(mActivity));
        jsonParam.put(DataConfig.isSandBox_key, DataConfig.m_isSandBox ? "1" : "0");

        HashMap<String, String> params = new HashMap<>();
        params.put("gameid", DataConfig.GAME_ID);
        params.put("key", DataConfig.ACTION_KEY);
        params.put("content", jsonParam.toString());
        // The encoded bytes are used both as the body and for the Content-Length header, so the
        // two always match.
        byte[] postBody = encodeParameters(params, DataConfig.URL_ENCODED);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset==utf-8"), postBody);
        Request request = new Request.Builder()
                .url(DataConfig.getUrl(priceType))
                .addHeader("gameid", DataConfig.GAME_ID)
                .addHeader("key", DataConfig.ACTION_KEY)
                .addHeader("Content-Length", String.valueOf(postBody.length))
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=" + DataConfig.URL_ENCODED)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        showLog("OkHttpClient_newCall  url:" + request.url() + "        jsonParam:" + jsonParam.toString());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                showLog("OkHttpClient_onFailure" + e.getMessage());
                // Network failures go through the priceType-first overload, so a restore of type 1
                // or 2 takes its own branch there.
                SendPayCallBack(action, priceType, 200, "OkHttpClient onFailure", muid, strCurProductid, "");
            }

            @Override
            public void onResponse(Call httpCall, Response response) {
                try {
                    boolean isSuccessful = response.isSuccessful();
                    String message = response.message();
                    String responseBody = response.body().string();
                    showLog("OkHttpClient_onResponse  isSuccessful:" + isSuccessful + "     message:" + message + "     body:" + responseBody);
                    if (!isSuccessful) {
                        SendPayCallBack(action, priceType, 200, "OkHttpClient response is fail", muid, strCurProductid, "");
                        return;
                    }
                    // The body must be JSON with an int code and a string data field; anything
                    // else throws JSONException and is reported as a failure.
                    JSONObject responseJson = new JSONObject(responseBody);
                    int code = responseJson.getInt("code");
                    String data = responseJson.getString("data");
                    if (code == 0 && mListProductInfo != null) {
                        JSONObject dataJson = new JSONObject(data);
                        String resultProductId = dataJson.getString("productId");
                        String resultToken = dataJson.getString("purchaseToken");
                        // 订阅型返回 oid，其它返回 orderId
                        String orderId = priceType == 2 ? dataJson.getString("oid") : dataJson.getString("orderId");
                        // The verified product must also appear in mListProductInfo. If it does
                        // not, the method returns with no callback, so nothing is delivered and no
                        // token is saved for onConsume.
                        for (com.huawei.hms.iap.entity.ProductInfo productInfo : mListProductInfo) {
                            if (productInfo.getProductId().equals(resultProductId)) {
                                mPriceType = priceType;
                                mPurchaseToken = resultToken;
                                // Purchases report 100 and other actions 101, the only success
                                // status that the status overload lets a query through with.
                                SendPayCallBack(action, priceType, action == Action.Action_Purchases ? 100 : 101, "OkHttpClient response success", muid, resultProductId, orderId);
                                return;
                            }
                        }
                        return;
                    }
                    SendPayCallBack(action, priceType, 200, "OkHttpClient response " + responseBody, muid, strCurProductid, "");
                } catch (IOException e) {
                    SendPayCallBack(action, priceType, 200, "OkHttpClient IOException", muid, strCurProductid, "");
                } catch (JSONException e) {
                    SendPayCallBack(action, priceType, 200, "OkHttpClient JSONException", muid, strCurProductid, "");
                }
            }
        });
    }

    /**
     * Builds key=value pairs joined by '&' with both parts URL-encoded, e.g. {gameid: g1, key: k}
     * gives "gameid=g1&key=k". HashMap order decides the pair order, an empty map gives an empty
     * array, and an unknown encoding becomes a RuntimeException.
     */
    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            // 去掉末尾多余的 '&'
            if (encodedParams.length() > 0) {
                encodedParams.deleteCharAt(encodedParams.length() - 1);
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    //检查升级
    public void checkUpdate(Activity activity) {
        // Asks the app update client for store version info; UpdateCallBack handles the answer.
        showLog("check update  新版本检查");
        AppUpdateClient client = JosApps.getAppUpdateClient(activity);
        client.checkAppUpdate(activity, new UpdateCallBack(this));
    }

    /**
     * Static and holding the agent explicitly; it sets apkUpgradeInfo on the agent and compares
     * versions. All store or market errors are only logged.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private HwGlobalPayAgent hwPayAgent;

        private UpdateCallBack(HwGlobalPayAgent pa) {
            hwPayAgent = pa;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    // 处理有新版本返回的数据
                    hwPayAgent.showLog("check update success");
                    hwPayAgent.apkUpgradeInfo = (ApkUpgradeInfo) info;
                    if (hwPayAgent.apkUpgradeInfo != null) {
                        hwPayAgent.showLog("本地应用版本号:" + getVersionCode(hwPayAgent.mActivity) + "   华为应用市场版本号:" + hwPayAgent.apkUpgradeInfo.getVersionCode_());
                        // A strictly newer store version forces the dialog; for example, installed
                        // 12 and store 13 shows it, while 13 and 13 does nothing.
                        if (hwPayAgent.apkUpgradeInfo.getVersionCode_() > getVersionCode(hwPayAgent.mActivity)) {
                            hwPayAgent.forceShowUpdateDialog();
                        }
                    }
                } else {
                    hwPayAgent.showLog("check update failed");
                    // 如果info不是ApkUpgradeInfo类型，处理错误
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            hwPayAgent.showLog("check update failed");
        }

        @Override
        public void onMarketStoreError(int i) {
            hwPayAgent.showLog("check update failed");
        }

        @Override
        public void onUpdateStoreError(int i) {
            hwPayAgent.showLog("check update failed");
            // 处理应用市场错误
        }

    }

    /**
     * Returns 0 for a null context, a missing package info or a failed lookup, so any store
     * version above 0 then counts as newer.
     */
    public static int getVersionCode(Context context) {
        if (context == null) return 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi != null ? pi.versionCode : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 查询非消耗型和订阅型的已购商品
     */
    private void queryCompletedTransactions(String productjsonDetail){
        // The two queries run independently, and their results may arrive in either order.
        queryPurchasesByItem(Action.Action_Restore,1);
        queryPurchasesByItem(Action.Action_Restore,2);
    }

    /**
     * 恢复购买（非消耗型、订阅型）单独处理，其它转交按状态回调的重载
     */
    private void SendPayCallBack(final Action action, final int priceType, final int AfterFilterstatus, final String message, final String userId, final String productId, final String orderId) {
        // Overload with priceType second and status third; with the other overload, the positions
        // of the int arguments decide which one is called. Restores of types 1 and 2 are handled
        // here, building a JSON result with status 300 for 100 or 101 and 301 otherwise.
        // Everything else goes to the status-routing overload.
        showLog("SendPayCallBack_action_" + "========"  + action + " =========priceType:" + "========"  + priceType);
        if ((action == Action.Action_Restore) && ((priceType == 1) || (priceType == 2))) {
            mProductId = productId;
            int status = 300;
            if ((AfterFilterstatus != 101) && (AfterFilterstatus != 100)) {
                status = 301;//查询失败
            }
            JSONObject newMsg = new JSONObject();
            try {
                JSONObject p1 = new JSONObject();
                p1.put("productId", productId);
                JSONArray products = new JSONArray();
                products.put(0, p1);

                newMsg.put("status", status);
                newMsg.put("result", products);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLog("SendPayCallBack_onRestoreProductsWithResult_action_" + action + " priceType" + priceType  );
            if ((status == 100) || (status == 101)) {
                paySuccess(orderId, priceType);
            } else if (status == 200){
                payFail();
            }
        }else SendPayCallBack(action, AfterFilterstatus, message, userId, productId, orderId, priceType);

        // Runs after either branch for every call, with whatever product id this call received.
        SpecielSaveBoxLogicOnConsume(productId, orderId);
    }

    @Override
    public void exitGame(Activity activity) {
        showLog("AbsPayAgent_exitGame");
        // Exits through mActivity rather than the activity passed in.
        ProcessUtil.exitGameProcess(mActivity);
    }


    @Override
    public void queryAllPurchases() {
        // Runs the consumables query once per process; the flag is set right after the request
        // starts, whatever its result.
        if (!isQuertAllPurchases) {
            queryPurchasesByItem(Action.Action_Query, 0);
            isQuertAllPurchases = true;
        }
    }

    @Override
    public ProductInfo getByProductId(String productid) {
        // Served from the asset data that onCreate loaded, not from the store's product list.
        return ProductInfoGenerator.getProductInfo(productid);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    public String getAndroidID(Context context) {
        return Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * On a connectivity change with an active network, it refetches product info if the list is
     * empty and otherwise queries owned consumables. The first broadcast after registration is
     * ignored, and any exception is printed, not thrown.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                //获取服务的管理者-链接管理者
                showLog("MyBroadcastReceiver");
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                //获取当前的网络状态    如果没有网络就是null
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

                // The manager returns null when there is no active network, so losing the
                // connection triggers nothing.
                if (activeNetworkInfo != null && (!isFirstNet)) {//连接网络   已连接
                    showLog("MyBroadcastReceiver__begin");
                    if (mListProductInfo != null) {

                        if (mListProductInfo.size() == 0) //缺少商品信息
                            queryIsReady(false);
                        else NeedQueryAllPurchases();
                    }
                }
                // Set after the check on every broadcast, so only the first one after registration
                // is skipped.
                isFirstNet = false;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void registNet() {
        // Registers only once until onDestroy unregisters it; a later init does not add a second
        // receiver.
        if (mNetReceiver == null) {
            showLog("registNet");
            mNetReceiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            // The connectivity-change action, the same value as
            // ConnectivityManager.CONNECTIVITY_ACTION.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mActivity.registerReceiver(mNetReceiver, filter);
        }
    }

    /**
     * Purchases come from pay and its result, Query from background owned-purchase checks, and
     * Restore from restoreCompletedTransactions; the SendPayCallBack overloads route on this
     * value.
     */
    enum Action {
        Action_Query,
        Action_Purchases,
        Action_Restore
    }

    /**
     * Does nothing until the JosApps init has succeeded. Otherwise it checks the IAP environment,
     * and on success marks IAP ready and starts the product info chain at price type 0. The
     * boolean argument is not read.
     */
    private void queryIsReady(boolean paysEntryPoint) {
        showLog("queryIsReady" + "   initSucess:" + initSucess);
        if (!initSucess) {
            showLog("queryIsReady" + "   还没初始化成功，暂时不查询商品详情");
            return;
        }

        if (mClient == null) {
            mClient = Iap.getIapClient(mActivity);
        }

        IapRequestHelper.isEnvReady(mClient, new IapApiCallback<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                isHmsIAPReady = true;
                showLog("isEnvReady onSuccess" + "   getProductInfoByItem  ");
                getProductInfoByItem(0);
            }

            @Override
            public void onFail(Exception e) {
                showLog("isEnvReady fail, " + e.getMessage());
                // ExceptionHandle decides what the player sees on failure; the agent then stays
                // not ready, so pay keeps failing until a later check succeeds.
                ExceptionHandle.handle(mActivity, e);
                isHmsIAPReady = false;
                showLog("AbsPayAgent_requestProducts" + " onFail" + " msg:" + e.getMessage());
            }
        });
    }
}
