// Stand-in for Huawei's RewardAdLoadListener (not served by any registry): load callbacks that do nothing unless overridden.
package com.huawei.hms.ads.reward;

public abstract class RewardAdLoadListener {
    public void onRewardedLoaded() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }
}
