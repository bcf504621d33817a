// Stand-in for Huawei's Iap entry point (not served by any registry): hands out IapClient objects.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
