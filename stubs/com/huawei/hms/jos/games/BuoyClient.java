// Stand-in for Huawei's BuoyClient (not served by any registry): remembers whether the float window is shown.
package com.huawei.hms.jos.games;

public class BuoyClient {
    private static boolean shown = false;

    public void showFloatWindow() {
        shown = true;
    }

    public void hideFloatWindow() {
        shown = false;
    }

    public static boolean isFloatWindowShown() {
        return shown;
    }
}
