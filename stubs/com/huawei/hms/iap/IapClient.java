// Stand-in for Huawei's IapClient (not served by any registry): a sandbox store whose state is static per process.
package com.huawei.hms.iap;

import android.content.Intent;
import android.util.Base64;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

/**
 * Store state lives in static fields shared by every client in the process, and no HMS service is
 * contacted; putProduct, setPaid, reset and purchaseResult have no counterpart in the real class.
 */
public class IapClient {
    private static final List<ProductInfo> catalogue = new ArrayList<>();
    // Owned purchases: JSON strings and their signatures, kept in parallel.
    private static final List<String> ownedData = new ArrayList<>();
    private static final List<String> ownedSignatures = new ArrayList<>();
    private static boolean paid = false;
    private static int counter = 0;
    private static KeyPair keyPair;

    public static void putProduct(ProductInfo info) {
        catalogue.add(info);
    }

    public static void setPaid(boolean paid) {
        IapClient.paid = paid;
    }

    public static void reset() {
        catalogue.clear();
        ownedData.clear();
        ownedSignatures.clear();
        paid = false;
    }

    /**
     * This plays the part of the store's purchase screen, building the Intent the app would get
     * back, paid or cancelled as setPaid chose.
     */
    public static Intent purchaseResult(Intent purchaseIntent) {
        if (!paid) {
            return new Intent().putExtra("returnCode", 60000);
        }
        int n = ++counter;
        String productId = purchaseIntent.getStringExtra("productId");
        try {
            String data = new JSONObject()
                    .put("productId", productId)
                    .put("priceType", purchaseIntent.getIntExtra("priceType", 0))
                    .put("purchaseToken", productId + "." + n)
                    .put("orderId", "order." + n)
                    .put("purchaseState", 0)
                    .toString();
            // The key pair is made once per process and never leaves the store.
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            }
            // The signature comes from a key made in this process, not the app's key from the
            // store, so a check with the app's configured public key fails.
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(keyPair.getPrivate());
            signer.update(data.getBytes(StandardCharsets.UTF_8));
            String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
            ownedData.add(data);
            ownedSignatures.add(signature);
            return new Intent()
                    .putExtra("returnCode", 0)
                    .putExtra("inAppPurchaseData", data)
                    .putExtra("inAppDataSignature", signature);
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The environment is always ready in this stub; the real call can fail, for example when no
     * account is signed in.
     */
    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.forResult(new IsEnvReadyResult());
    }

    public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
        return Task.forResult(new IsSandboxActivatedResult());
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> found = new ArrayList<>();
        for (ProductInfo info : catalogue) {
            if (req.getProductIds() != null && req.getProductIds().contains(info.getProductId())
                    && info.getPriceType() == req.getPriceType()) {
                found.add(info);
            }
        }
        return Task.forResult(new ProductInfoResult(found));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        boolean known = false;
        for (ProductInfo info : catalogue) {
            if (info.getProductId().equals(req.getProductId()) && info.getPriceType() == req.getPriceType()) {
                known = true;
            }
        }
        if (!known) {
            return Task.forException(new IapApiException(new Status(60001, null)));
        }
        for (String data : ownedData) {
            if (parse(data).optString("productId").equals(req.getProductId())) {
                return Task.forException(new IapApiException(new Status(60051, null)));
            }
        }
        Intent intent = new Intent()
                .putExtra("productId", req.getProductId())
                .putExtra("priceType", req.getPriceType());
        return Task.forResult(new PurchaseIntentResult(new Status(0, intent)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", -1),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (int i = 0; i < ownedData.size(); i++) {
            if (parse(ownedData.get(i)).optInt("priceType", -1) == req.getPriceType()) {
                data.add(ownedData.get(i));
                signatures.add(ownedSignatures.get(i));
            }
        }
        return Task.forResult(new OwnedPurchasesResult(data, signatures));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (int i = 0; i < ownedData.size(); i++) {
            if (parse(ownedData.get(i)).optString("purchaseToken").equals(req.getPurchaseToken())) {
                ownedData.remove(i);
                ownedSignatures.remove(i);
                return Task.forResult(new ConsumeOwnedPurchaseResult());
            }
        }
        return Task.forException(new IapApiException(new Status(-1, null)));
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
