// Stand-in for Huawei's RewardAd (not served by any registry): loads at once, callbacks posted to the main looper.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    /**
     * This static switch has no counterpart in the real class; it decides whether show calls
     * onRewarded.
     */
    private static boolean watchedToEnd = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded = false;

    public RewardAd(Context context, String adId) {
    }

    public static void setWatchedToEnd(boolean watched) {
        watchedToEnd = watched;
    }

    /**
     * Loading always succeeds in this stub; onRewardAdFailedToLoad is never called.
     */
    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onRewardedLoaded();
            }
        });
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        if (!loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardAdFailedToShow(1);
                }
            });
            return;
        }
        loaded = false;
        final boolean rewarded = watchedToEnd;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdOpened();
            }
        });
        if (rewarded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewarded(new Reward());
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdClosed();
            }
        });
    }
}
