// Stand-in for Huawei's InterstitialAd (not served by any registry): loads at once, callbacks posted to the main looper.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loading always succeeds in this stub with no network request, so onAdFailed is never called.
     */
    public void loadAd(AdParam param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        final AdListener shown = listener;
        if (shown == null) {
            return;
        }
        // Nothing is displayed here: opened and closed are posted back to back.
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.onAdOpened();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.onAdClosed();
            }
        });
    }
}
