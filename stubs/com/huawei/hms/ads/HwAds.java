// Stand-in for Huawei's HwAds (not served by any registry): initialisation does nothing.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {
    }
}
