/*
 * Builds each IAP request, starts it on the given IapClient, and passes the Task's outcome to the
 * caller's callback through forward. Every call returns at once, and the answer arrives later from
 * the Task listeners. consumeOwnedPurchase only logs its outcome. startResolutionForResult hands
 * control to the store's own UI, whose answer comes back through the activity's onActivityResult.
 */
package pay.iap.helper;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

/**
 * Sends the IAP requests and hands each answer to an IapApiCallback.
 */
public class IapRequestHelper {
    private static final String TAG = "IapRequestHelper";

    public static void isEnvReady(IapClient client, IapApiCallback<IsEnvReadyResult> callback) {
        forward(client.isEnvReady(), callback);
    }

    /**
     * priceType uses the same codes as ProductInfo.priceType: 0 consumable, 1 non-consumable, 2
     * subscription.
     */
    public static void createPurchaseIntent(IapClient client, String productId, int priceType, IapApiCallback<PurchaseIntentResult> callback) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        forward(client.createPurchaseIntent(req), callback);
    }

    /**
     * Opens the store's page for the status; its result reaches the activity's onActivityResult
     * with requestCode.
     */
    public static void startResolutionForResult(Activity activity, Status status, int requestCode) {
        // A status without a resolution has no page to open, so it is only logged, and
        // onActivityResult is not called for this request.
        if (!status.hasResolution()) {
            Log.e(TAG, "status has no resolution: " + status.getStatusCode());
            return;
        }
        try {
            status.startResolutionForResult(activity, requestCode);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "startResolutionForResult failed", e);
        }
    }

    /**
     * A null continuationToken asks for the first page; the token in a result, when set, asks for
     * the next page.
     */
    public static void obtainOwnedPurchases(IapClient client, int priceType, String continuationToken, IapApiCallback<OwnedPurchasesResult> callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        req.setContinuationToken(continuationToken);
        forward(client.obtainOwnedPurchases(req), callback);
    }

    /**
     * Consuming a purchase token lets a consumable be bought again. The outcome is only logged, so
     * the caller gets no callback.
     */
    public static void consumeOwnedPurchase(IapClient client, String purchaseToken) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        forward(client.consumeOwnedPurchase(req), new IapApiCallback<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                Log.i(TAG, "consumeOwnedPurchase success");
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "consumeOwnedPurchase failed: " + e.getMessage());
            }
        });
    }

    /**
     * A Task fires exactly one of its two listeners, so the callback gets either onSuccess or
     * onFail, once.
     */
    private static <T> void forward(Task<T> task, final IapApiCallback<T> callback) {
        task.addOnSuccessListener(new OnSuccessListener<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }
}
