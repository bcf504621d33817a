// Stand-in for Huawei's AppUpdateClient (not served by any registry): reports the store version a run put in.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static int storeVersion = 0;

    public static void setStoreVersion(int versionCode) {
        storeVersion = versionCode;
    }

    /**
     * Unlike Huawei's client, which asks the store, this stub reports only the version given to
     * setStoreVersion, and no update when that is 0.
     */
    public void checkAppUpdate(Context context, final CheckUpdateCallBack callback) {
        final Intent intent = new Intent();
        if (storeVersion != 0) {
            intent.putExtra("updatesdk_update_info", new ApkUpgradeInfo(storeVersion));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onUpdateInfo(intent);
            }
        });
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean force) {
        new AlertDialog.Builder(context)
                .setTitle("Update")
                .setMessage(info != null ? "Store version " + info.getVersionCode_() + " is available"
                        : "No update information")
                .setCancelable(!force)
                .setPositiveButton("OK", null) // a button without a listener dismisses the dialog
                .show();
    }
}
