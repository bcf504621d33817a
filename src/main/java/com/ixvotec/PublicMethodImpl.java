package com.ixvotec;

import android.content.Context;

import com.ixvotec.pay.IProduct;
import com.ixvotec.pay.PayAgent;
import com.ixvotec.pay.PayCallback;
import com.unity3d.player.UnityPlayer;

public class PublicMethodImpl implements IPublicMethod {
    /**
     * The game object whose scripts receive the pay results.
     */
    public static final String PAY_GAME_OBJECT = "PayManager";

    /**
     * This build has no China Mobile pay: PayAgentHolder.isSupportMobilePay() is false.
     */
    @Override
    public PayAgent getChinaMobileAgent() {
        return null;
    }

    @Override
    public void saveOrderId(String orderId) {
        BaseApplication.getContext().getSharedPreferences("pay", Context.MODE_PRIVATE)
                .edit().putString("last_order_id", orderId).apply();
    }

    /**
     * Tells the game that the product was delivered or that its purchase failed. A callback
     * without a product reports productId.
     */
    @Override
    public PayCallback newPayCallbackImpl(final String productId) {
        return new PayCallback() {
            @Override
            public void onPayFailed(IProduct product, int payType) {
                UnityPlayer.UnitySendMessage(PAY_GAME_OBJECT, "onPayFailed", idOf(product));
            }

            @Override
            public void onSendOrderInfo(IProduct product, int payType) {
                UnityPlayer.UnitySendMessage(PAY_GAME_OBJECT, "onPaySuccess", idOf(product));
            }

            private String idOf(IProduct product) {
                return product != null ? product.getProductId() : productId;
            }
        };
    }
}
