/*
 * Keeps one rewarded video ad from the HMS Ads library and reports completed views to a
 * RewardListener. onCreate stores the activity, initialises the SDK and calls prepare, which loads
 * an ad whenever none is loaded. show attaches a status listener that notes when the reward
 * condition is met; on close it calls onVideoCompleted if it was, then clears adLoaded and loads
 * the next ad.
 */
package com.ixvotec.ad;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

//华为激励视频
public class HuaweiRewardAd extends BaseAd {


    private RewardAd rewardAd=null;
    private boolean adLoaded=false;
    /**
     * Set by onRewarded during a show and cleared on close after the listener has been told.
     */
    private boolean rewarded=false;
    private static HuaweiRewardAd instance;
    private Activity activity;
    /**
     * One listener for the singleton; each setListener call replaces the previous one.
     */
    private RewardListener listener;
    public static HuaweiRewardAd getInstance() {
        if (instance == null) {
            synchronized (HuaweiRewardAd.class) {
                if (instance == null) {
                    instance = new HuaweiRewardAd();
                }
            }
        }
        return instance;
    }

    @Override
    public  void setListener(RewardListener listener){
        this.listener=listener;
    }



    public  void InitAd(){
        // Built once with the activity present at the first load and reused afterwards, including
        // after onDestroy and a later onCreate.
        if (rewardAd==null) {
            rewardAd = new RewardAd(activity, "YOUR_REWARD_AD_ID");
        }
        // A new load listener per call with no check against older loads, so whichever load
        // reports last decides adLoaded.
        RewardAdLoadListener adListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // 广告加载成功。
                adLoaded=true;
                Log.d("HuaweiVedioAd","成功加载了=====");
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // 广告加载失败。
                adLoaded=false;
                Log.d("HuaweiVedioAd","失败加载了=====");
            }
        };
        rewardAd.loadAd(new AdParam.Builder().build(), adListener);
        Log.d("HuaweiVedioAd","into InitAd");
    }


    public void InitAdLogic() {
        // onCreate calls this before prepare, so the SDK is initialised before the first load.
        HwAds.init(activity);
    }

    @Override
    public  boolean canShow(){
        // Also requires a stored activity, so it is false after onDestroy until onCreate runs
        // again.
        return rewardAd != null && activity != null && adLoaded==true;
    }

    // 获取设备id
    public String getDeviceId() {
        return Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        this.activity=activity;
        // getDeviceId reads from this.activity, so it must follow the assignment above.
        Log.d("HuaweiVedioAd", "HuaweiVedioAd onCreate="+getDeviceId());
        InitAdLogic();
        prepare();
    }

    /**
     * Lets go of the destroyed activity; canShow stays false until the next onCreate stores one.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        this.activity = null;
    }

    // 仅在没有已加载的广告时加载
    @Override
    public void prepare() {
        if (adLoaded==false)
            InitAd();
    }

    @Override
    public  boolean show(Activity activity){
        if (canShow()){
            /* 发放奖励状态监听器*/
            RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                    /* 激励广告打开的回调*/
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    /* 激励广告展示失败的回调*/
                }

                @Override
                public void onRewardAdClosed() {
                    /* 激励广告关闭的回调*/
                    if(rewarded==true) {
                        //要是告诉外面
                        if (listener != null) {
                            // Reached only when onRewarded fired during this show; resetting
                            // rewarded next keeps a later show from reporting without its own
                            // reward.
                            listener.onVideoCompleted();
                        }
                        rewarded=false;
                    }
                    // Runs whether or not a reward was earned, loading the next ad into the same
                    // RewardAd.
                    adLoaded=false;
                    InitAd();//重新加载视频
                }

                @Override
                public void onRewarded(final Reward reward) {
                    /* 达到奖励条件的回调*/
                    HuaweiRewardAd.this.rewarded=true;

                }
            };
            // Shown on the activity stored by onCreate; the parameter is not used.
            rewardAd.show(this.activity, rewardAdStatusListener);
            return true;
        }
        else{
            // No loaded ad: start a load and report false so the caller can retry later.
            prepare();
            return false;
        }


    }
}
