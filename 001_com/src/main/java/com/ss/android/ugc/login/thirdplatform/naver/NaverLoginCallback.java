/*
 * Handler the Naver SDK runs when login ends. It reads the results from OAuthLogin and maps them
 * to the AuthCallback: success reports the access token and its remaining lifetime in seconds, a
 * user cancel reports a cancel, and any other failure reports the SDK's description and code. The
 * activity is held weakly, and if it is gone nothing is reported.
 */
package com.ss.android.ugc.login.thirdplatform.naver;

import android.app.Activity;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nhn.android.naverlogin.data.OAuthErrorCode;
import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.util.LoginUtils;

import java.lang.ref.WeakReference;

public class NaverLoginCallback extends OAuthLoginHandler {

    /**
     * Weak so a pending login does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;

    private AuthManager.AuthCallback loginCallback;

    private OAuthLogin naverLogin;

    @Override
    public void run(boolean isSuccess) {

        Activity activity = activityRef.get();
        // With the activity collected, no callback method is called at all.
        if (activity != null) {
            if (isSuccess) {
                String accessToken = naverLogin.getAccessToken(activity);
                naverLogin.getRefreshToken(activity);
                long expiresAt = naverLogin.getExpiresAt(activity);
                naverLogin.getTokenType(activity);
                long time = System.currentTimeMillis();
                // expiresAt is in seconds
                long expiresIn = expiresAt - time / 1000;
                // E.g. expiresAt 5000 and currentTimeMillis 1400000 give 5000 - 1400 = 3600
                // seconds remaining, passed as the expiry string.
                loginCallback.onSuccess(LoginUtils.convert2Map(accessToken, "", "", String.valueOf(expiresIn)));

            } else {
                OAuthErrorCode errorCode = naverLogin.getLastErrorCode(activity);
                // A user cancel is reported as a cancel rather than as an error.
                if (errorCode.equals(OAuthErrorCode.CLIENT_USER_CANCEL)) {
                    loginCallback.onCancel();
                } else {
                    loginCallback.onError(new Throwable(errorCode.getDesc()), errorCode.getCode(), null);
                }
            }
        }
    }

    public NaverLoginCallback(Activity naverAuthActivity, AuthManager.AuthCallback callback, OAuthLogin naverLogin) {
        activityRef = new WeakReference<>(naverAuthActivity);
        loginCallback = callback;
        this.naverLogin = naverLogin;
    }
}
