// Stand-in for Huawei's AccountAuthManager (not served by any registry): sign-in through intents, one static account.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.feature.service.AuthService;

public class AccountAuthManager {
    private static AuthAccount signedInAccount;

    public static AuthService getService(Activity activity, AccountAuthParams params) {
        return new AuthService() {
            @Override
            public Intent getSignInIntent() {
                return new Intent("com.huawei.hms.account.signIn");
            }
        };
    }

    /**
     * This stub reads only plain openId and displayName extras, unlike Huawei's SDK, which parses
     * the result data of its own sign-in activity.
     */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra("openId")) {
            return Task.forException(new ApiException(2012)); // user cancelled
        }
        signedInAccount = new AuthAccount(data.getStringExtra("openId"), data.getStringExtra("displayName"));
        return Task.forResult(signedInAccount);
    }

    public static Intent signInResult(String openId, String displayName) {
        return new Intent().putExtra("openId", openId).putExtra("displayName", displayName);
    }

    public static AuthAccount getSignedInAccount() {
        return signedInAccount;
    }

    public static void signOut() {
        signedInAccount = null;
    }
}
