/*
 * Contract behind AdFacade's static calls: initialise, fetch an ad instance by style type, query
 * readiness.
 */
package com.ixvotec.ad;

import android.app.Activity;
import android.app.Application;

public interface AdSdk {

    public  void  InitAdSdk(Application application);

    public AdInstance getAdInstance(Activity activity, int styleType,RewardListener listener);

    public  boolean isSomeoneReady(Activity activity,int styleType);
}
