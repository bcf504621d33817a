package com.ixvotec;

import com.ixvotec.pay.PayAgent;
import com.ixvotec.pay.PayCallback;

/**
 * What the pay code asks of the game shell.
 */
public interface IPublicMethod {

    PayAgent getChinaMobileAgent();

    void saveOrderId(String orderId);

    PayCallback newPayCallbackImpl(String productId);
}
