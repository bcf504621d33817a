/*
 * Static entry points that forward every call to one lazily created AdSdkImpl. getAdInstance maps
 * a style type to a shared ad singleton (1 for rewarded video, 2 for interstitial), hands it the
 * caller's listener when there is one, and returns it. isSomeoneReady looks up that same instance
 * with no listener and reports its canShow result.
 */
package com.ixvotec.ad;

import android.app.Activity;
import android.app.Application;

public class AdFacade {



    public static void InitAdSdk(Application application) {
        AdSdkImpl.getInstance().InitAdSdk(application);
    }



    public static AdInstance getAdInstance(Activity activity, int styleType, RewardListener listener) {


        return AdSdkImpl.getInstance().getAdInstance(activity, styleType, listener);
    }

    public  static boolean isSomeoneReady(Activity activity, int styleType){


        return AdSdkImpl.getInstance().isSomeoneReady(activity,styleType);
    }

    public static class AdSdkImpl implements AdSdk {

        private static AdSdkImpl instance = null;
        private AdSdkImpl() { }
        /**
         * Created on first use; the null test is repeated after taking the class lock so a caller
         * that waited on the lock reuses the instance just built.
         */
        public static AdSdkImpl getInstance() {
            if (instance == null) {
                synchronized(AdSdkImpl.class){
                    if(instance == null){
                        instance = new AdSdkImpl();
                    }
                }
            }
            return instance;
        }

        @Override
        public void InitAdSdk(Application application){

        }

        @Override
        public   AdInstance getAdInstance(Activity activity,int styleType,RewardListener listener) {

            System.out.println("getAdInstance=================="+styleType);
            AdInstance instance=null;



                // Any style type other than 1 or 2 leaves instance null, e.g. 3 returns null and
                // the listener is ignored.
                if(styleType==1) {
                    instance = HuaweiRewardAd.getInstance();

                }
                else if(styleType==2){
                    instance= HuaweiInterstitialAd.getInstance();
                }




            // A null listener leaves the one set earlier in place; HuaweiRewardAd stores the
            // listener while HuaweiInterstitialAd ignores it.
            if(instance!=null&&listener!=null){
                try{
                    instance.setListener(listener);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            return instance;
        }

        @Override
        public  boolean isSomeoneReady(Activity activity, int styleType){

            try{

                // Passing null keeps this readiness check from replacing a listener registered
                // through getAdInstance; any exception counts as not ready.
                AdInstance ads=getAdInstance(activity,styleType,null);
                if(ads!=null&&ads.canShow()==true)
                    return true;
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }
    }
}
