/*
 * Wraps the Naver OAuthLogin singleton. The constructor initializes it with the app id and secret;
 * auth logs out any stored session and then starts the login activity with a NaverLoginCallback
 * that reports to the AuthCallback. Results arrive through that handler, so onActivityResult is
 * empty.
 */
package com.ss.android.ugc.login.thirdplatform.naver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nhn.android.naverlogin.OAuthLogin;
import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.auth.AuthSdk;

public class NaverAuth implements AuthSdk {
    /**
     * Used for the token lookup and logout in auth.
     */
    private Context context;

    private String appId;

    private String appSecret;

    private OAuthLogin naverLogin;

    public NaverAuth(Context naverAuthActivity, String appId, String appSecret) {
        this.context = naverAuthActivity;
        this.appId = appId;
        this.appSecret = appSecret;
        // The same singleton is returned to every NaverAuth, and each constructor re-initializes
        // it.
        naverLogin = OAuthLogin.getInstance();
        naverLogin.init(naverAuthActivity, appId, appSecret, "Demo App");
    }

    @Override
    public void auth(Activity activity, int requestConde, AuthManager.AuthCallback callback) {
        // Clear any existing session so the login screen is shown again
        if (naverLogin.getAccessToken(context) != null) {
            naverLogin.logout(context);
        }

        // The handler gets the login instance so it can read the tokens once login ends.
        naverLogin.startOauthLoginActivity(activity,
                new NaverLoginCallback(
                        activity, callback, naverLogin));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
