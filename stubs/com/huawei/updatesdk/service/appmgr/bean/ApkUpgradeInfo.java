// Stand-in for Huawei's update SDK ApkUpgradeInfo (not served by any registry): the store's version of the app.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private final int versionCode;
    private int isCompulsoryUpdate;

    public ApkUpgradeInfo(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode_() {
        return versionCode;
    }

    public void setIsCompulsoryUpdate_(int isCompulsoryUpdate) {
        this.isCompulsoryUpdate = isCompulsoryUpdate;
    }
}
