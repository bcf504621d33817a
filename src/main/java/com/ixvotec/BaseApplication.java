package com.ixvotec;

import android.app.Application;
import android.content.Context;

import com.ixvotec.ad.AdFacade;

public class BaseApplication extends Application {

    /**
     * When true, pay() reports success at once and skips the store and the order checks. Only a
     * test sets it.
     */
    public static boolean isTestLogic = false;

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AdFacade.InitAdSdk(this);
    }
}
