/*
 * Per-platform authorization contract that AuthManagerImpl drives and forwards activity results
 * to.
 */
package com.ss.android.ugc.login.auth;

import android.app.Activity;
import android.content.Intent;

public interface AuthSdk {
    void auth(final Activity activity, int authAction, AuthManager.AuthCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
