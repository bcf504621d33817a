package com.ixvotec.pay;

/**
 * Tells the game how a purchase ended.
 */
public interface PayCallback {

    void onPayFailed(IProduct product, int payType);

    void onSendOrderInfo(IProduct product, int payType);
}
