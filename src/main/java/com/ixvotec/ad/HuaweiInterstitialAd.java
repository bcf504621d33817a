package com.ixvotec.ad;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

/**
 * Single shared interstitial ad. onCreate must run first, because InitAd builds the ad from the
 * stored activity.
 */
public class HuaweiInterstitialAd extends BaseAd {
    private InterstitialAd interstitialAd = null;
    private static HuaweiInterstitialAd instance;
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

    @Override
    public void setListener(RewardListener listener) {

    }

    /**
     * Each call builds a new InterstitialAd and starts a load. adLoaded becomes true only in the
     * load callback.
     */
    public void InitAd() {
        Log.d("HuaweiInterAd","InitAd: 插屏广告初始化");
        // 创建InterstitialAd对象
        interstitialAd = new InterstitialAd(activity);
        // 广告位ID
        interstitialAd.setAdId("YOUR_INTERSTITIAL_AD_ID");
        // 设置广告加载监听器
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onAdFailed(int errorCode) {
                adLoaded = false;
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
                // Cleared before reloading, so canShow stays false until the next ad has loaded.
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

    /**
     * Ready only after a successful load callback.
     */
    @Override
    public boolean canShow() {
        return interstitialAd != null && adLoaded==true;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        this.activity=activity;
        System.out.println("HuaweiInterAd==============");
        prepare();
    }

    @Override
    public void prepare() {
        //防止多次重复load，只有当前没有广告或者广告无法显示，才load，否则需要先消耗掉一个广告
        if (adLoaded==false)
            InitAd();
    }


    @Override
    public  boolean show(Activity activity){
        if (canShow()){
            // Shows in the activity stored by onCreate, not in the argument.
            interstitialAd.show(this.activity);
            return true;
        }
        else{
            // Not ready yet: starts a load so that a later call can succeed.
            prepare();
            return false;
        }
    }

}
