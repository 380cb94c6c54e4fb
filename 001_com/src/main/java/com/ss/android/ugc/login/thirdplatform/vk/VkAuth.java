/*
 * Implements AuthSdk over the VK SDK and receives the login result itself as a VKCallback. The
 * constructor initializes the SDK once per process through a static field. auth stores the
 * callback and starts login with the friends and email scopes, and the host forwards activity
 * results to VKSdk.onActivityResult, which calls onResult or onError here.
 */
package com.ss.android.ugc.login.thirdplatform.vk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.auth.AuthSdk;
import com.ss.android.ugc.login.util.LoginUtils;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

public class VkAuth implements AuthSdk,VKCallback<VKAccessToken> {

    private AuthManager.AuthCallback loginCallback;
    /**
     * Permissions requested at every login.
     */
    private static final String[] scopes = {"friends", "email"};
    /**
     * Static, so only the first VkAuth constructed initializes the SDK, and app ids or versions
     * passed to later instances are not applied.
     */
    private static VKSdk vkSdk = null;

    @Override
    public void onResult(VKAccessToken res) {
        // Only the access token is passed on; the other fields are null.
        loginCallback.onSuccess(LoginUtils.convert2Map(res.accessToken, null, null, null));
    }

    @Override
    public void onError(VKError error) {
        // -102 means the user cancelled the login
        if (error.errorCode != -102) {
            // Any other code is reported with the SDK message and the code as a string.
            loginCallback.onError(new Throwable(error.errorMessage), String.valueOf(error.errorCode),
                    null);
        } else {
            loginCallback.onCancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The SDK parses the result and calls onResult or onError on this object.
        VKSdk.onActivityResult(requestCode, resultCode, intent, this);
    }

    @Override
    public void auth(Activity activity, int requestConde, AuthManager.AuthCallback callback) {
        loginCallback = callback;
        VKSdk.login(activity, scopes);
    }

    public VkAuth(Context context, int vkAppId, String vkApiVersion) {
        if (vkSdk == null) {
            vkSdk = VKSdk.customInitialize(context, vkAppId, vkApiVersion);
        }
    }
}
