// Stand-in for Huawei's AntiAddictionCallback (not served by any registry): told when the game must exit.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
