/*
 * Defines the payment agent contract. Subclasses must handle the activity lifecycle callbacks and
 * pay(), while the optional hooks default to doing nothing or returning null. The class also
 * stores one payment callback that subclasses can read back.
 */
package com.ixvotec.pay;

import android.app.Activity;
import android.content.Intent;

public abstract class PayAgent {

	/**
	 * Set only through setPayCallBack. pay() takes its own callback argument, and this class does
	 * not connect the two.
	 */
	private PayCallback mPayCallBack;

	public void NeedBudanLogic() {
		
	}

	public void exitBaidu(Activity activity) {
		
	}

	public void exitGame(Activity activity) {
		
	}

	public String[] getSyncReqArgs() {
	    return null;
    }

	/**
	 * 获得商品详情
	 * @param productCode 商品参数
	 * @return 商品详情
	 */
	public ProductInfo getByProductId(String productCode) {
		// The default reports that no product was found for any code.
		return null;
	}

	/**
	 * 获得支付回调设置
	 */
	public PayCallback getPayCallBack() {
		return mPayCallBack;
	}

	public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

	public abstract void onCreate(Activity activity);

	public abstract void onDestroy(Activity activity);

	public abstract void onNewIntent(Intent intent);

	public abstract void onPause(Activity activity);

	public void onConsume(boolean isConsumable,String productId,int amount) {

	}

	public void onPlayState(boolean isPlayState) {
		
	}

	public abstract void onRestart(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onStart(Activity activity);

	public abstract void onStop(Activity activity);

	/**
	 * 支付
	 * @param prepareId  物品ID
	 * @param whichPay   支付方式
	 * @param payCallback 支付回调
	 */
	public abstract void pay(String prepareId, int whichPay, PayCallback payCallback);

	public void queryAllPurchases() {
	}

/**
     * 设置支付回调
     * @param payCallback  payCallback
     */
	public void setPayCallBack(PayCallback payCallback) {
		mPayCallBack = payCallback;
	}

}
