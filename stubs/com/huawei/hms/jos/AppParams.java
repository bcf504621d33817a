// Stand-in for Huawei's AppParams (not served by any registry): JOS init parameters the stand-in ignores.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public AppParams(AccountAuthParams params, AntiAddictionCallback callback) {
    }
}
