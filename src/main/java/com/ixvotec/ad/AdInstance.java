package com.ixvotec.ad;

import android.app.Activity;

/**
 * One ad style as the game sees it; BaseAd gives the no-op defaults.
 */
public interface AdInstance {

    void setListener(RewardListener listener);

    boolean show(Activity activity);

    boolean canShow();

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPaused(Activity activity);

    void onStop(Activity activity);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    boolean onBackPressed();

    void prepare();
}
