/*
 * Delegates authorization to a per-platform AuthSdk created by the provider. It keeps the most
 * recently created SDK so later activity results reach that SDK.
 */
package com.ss.android.ugc.login.auth;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.login.thirdplatform.ThirdPlatformProvider;

public class AuthManagerImpl implements AuthManager {

    private AuthSdk authSdk;
    private ThirdPlatformProvider sdkFactory;

    public AuthManagerImpl(ThirdPlatformProvider sdkFactory) {
        this.sdkFactory = sdkFactory;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any auth call are dropped, because no SDK exists yet.
        if (authSdk != null) {
            authSdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void auth(String platform, Activity activity, int authAction, AuthCallback callback) {
        // Each auth call replaces the stored SDK, so only the latest platform receives activity
        // results.
        authSdk = sdkFactory.provideAuthSDK(platform);
        authSdk.auth(activity, authAction, callback);
    }
}
