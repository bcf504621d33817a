/*
 * Keeps one interstitial ad from the HMS Ads library for the activity passed to onCreate. onCreate
 * stores that activity and calls prepare, which builds and loads a new ad whenever none is loaded.
 * The load callbacks set adLoaded, show displays the ad once canShow is true and otherwise starts
 * another load, and closing the ad reloads it. onDestroy drops the activity and the ad.
 */
package com.ixvotec.ad;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

public class HuaweiInterstitialAd extends BaseAd {
    private InterstitialAd interstitialAd = null;
    private static HuaweiInterstitialAd instance;
    /**
     * Goes true only through onAdLoaded; failure, close and onDestroy set it back to false.
     */
    private boolean adLoaded = false;
    private Activity activity;
    public static HuaweiInterstitialAd getInstance() {
        if (instance == null) {
            synchronized (HuaweiInterstitialAd.class) {
                if (instance == null) {
                    instance = new HuaweiInterstitialAd();
                }
            }
        }
        return instance;
    }

    /**
     * Left empty, so a listener passed through AdFacade for style type 2 is dropped.
     */
    @Override
    public void setListener(RewardListener listener) {

    }

    /**
     * Each call builds a new InterstitialAd and starts a load. adLoaded becomes true only in the
     * load callback of the current ad; an ad replaced while it was loading no longer sets it.
     */
    public void InitAd() {
        Log.d("HuaweiInterAd","InitAd: 插屏广告初始化");
        // 创建InterstitialAd对象
        final InterstitialAd ad = new InterstitialAd(activity);
        interstitialAd = ad;
        // 广告位ID
        interstitialAd.setAdId("YOUR_INTERSTITIAL_AD_ID");
        // 设置广告加载监听器
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (ad == interstitialAd) {
                    adLoaded = true;
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                if (ad == interstitialAd) {
                    adLoaded = false;
                }
            }

            @Override
            public void onAdOpened() {
            }


            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeave() {
            }

            @Override
            public void onAdClosed() {
                // The ad can't be shown again until the reload below reports onAdLoaded; after
                // onDestroy the field is null and no reload starts.
                adLoaded = false;
                // 关闭后加载下一个广告
                if (interstitialAd != null) {
                    interstitialAd.loadAd(new AdParam.Builder().build());
                }
            }
        });
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdParam.Builder().build());
        }
    }

    @Override
    public boolean canShow() {
        return interstitialAd != null && adLoaded==true;
    }

    public String getDeviceId() {
        // Needs a stored activity: after onDestroy the field is null and this call throws
        // NullPointerException.
        return Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        this.activity=activity;
        System.out.println("HuaweiInterAd==============");
        // prepare comes after the assignment because InitAd builds the ad on this.activity.
        prepare();
    }

    /**
     * Lets go of the destroyed activity and the ad built on it; the next onCreate builds a new one.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        this.activity = null;
        interstitialAd = null;
        adLoaded = false;
    }

    /**
     * A load still in flight leaves adLoaded false, so calling prepare again builds a second ad;
     * only the newest one's callbacks then count.
     */
    @Override
    public void prepare() {
        //防止多次重复load，只有当前没有广告或者广告无法显示，才load，否则需要先消耗掉一个广告
        if (adLoaded==false)
            InitAd();
    }


    @Override
    public  boolean show(Activity activity){
        if (canShow()){
            // Shows on the activity stored by onCreate; the parameter is not used.
            interstitialAd.show(this.activity);
            return true;
        }
        else{
            // A failed show starts a load and returns false, so the caller has to try again later.
            prepare();
            return false;
        }
    }

}
