/*
 * Starts the device helpers, then the pay holder, then ad styles 1 and 2. Each later lifecycle
 * callback goes first to the pay holder and then to both ads in array order. onRestart,
 * onNewIntent and onActivityResult go to the pay holder alone, since AdInstance has no such
 * methods. The back key gives the ads a chance to take it before the activity's default handling.
 */
package com.ixvotec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvotec.ad.AdFacade;
import com.ixvotec.ad.AdInstance;
import com.ixvotec.base.util.DeviceUtil;
import com.ixvotec.pay.AbsPayAgentHolder;
import com.ixvotec.pay.PayAgentHolder;

/**
 * The game's activity: starts the device helpers, pay and the two ad styles, and hands them the
 * activity's lifecycle.
 */
public class MainActivity extends Activity {
    private AbsPayAgentHolder payAgentHolder;
    private AdInstance[] ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtil.init(this);
        // The holder is created, initialised and given onCreate before it generates its product
        // info. Every later callback dereferences payAgentHolder and ads, so both must be set here
        // first.
        payAgentHolder = PayAgentHolder.createInstance();
        payAgentHolder.init();
        payAgentHolder.onCreate(this);
        payAgentHolder.generateProductInfo();
        // Both ads are created without a listener; the array order here is the order in which each
        // later callback and the back press reach them.
        ads = new AdInstance[] {AdFacade.getAdInstance(this, 1, null), AdFacade.getAdInstance(this, 2, null)};
        for (AdInstance ad : ads) {
            ad.onCreate(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        payAgentHolder.onStart(this);
        for (AdInstance ad : ads) {
            ad.onStart(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        payAgentHolder.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        payAgentHolder.onResume(this);
        for (AdInstance ad : ads) {
            ad.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        payAgentHolder.onPause(this);
        for (AdInstance ad : ads) {
            ad.onPaused(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        payAgentHolder.onStop(this);
        for (AdInstance ad : ads) {
            ad.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payAgentHolder.onDestroy(this);
        for (AdInstance ad : ads) {
            ad.onDestroy(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        payAgentHolder.onNewIntent(intent);
    }

    /**
     * Activity results, such as the store's sign-in or purchase page, reach only the pay holder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payAgentHolder.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ads are asked in array order, and the first one to return true consumes the press.
     * super.onBackPressed runs only when no ad takes it.
     */
    @Override
    public void onBackPressed() {
        for (AdInstance ad : ads) {
            if (ad.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
