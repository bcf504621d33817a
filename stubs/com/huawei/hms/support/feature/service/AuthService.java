// Stand-in for Huawei's AuthService (not served by any registry): supplies the sign-in intent.
package com.huawei.hms.support.feature.service;

import android.content.Intent;

public interface AuthService {
    Intent getSignInIntent();
}
