// Stand-in for Huawei's JosApps entry point (not served by any registry): hands out JOS clients.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }

    public static ProductClient getProductClient(Context context) {
        return new ProductClient();
    }
}
