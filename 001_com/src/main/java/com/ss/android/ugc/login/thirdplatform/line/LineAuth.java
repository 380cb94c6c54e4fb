/*
 * Starts LINE login for a channel id and maps the result the host forwards to an AuthCallback. A
 * success reports the access token with its expiry in seconds, a user cancel or an authentication
 * agent error reports a cancel, and the default branch reports an error carrying the response
 * code's ordinal. auth must come before onActivityResult because it stores the callback.
 */
package com.ss.android.ugc.login.thirdplatform.line;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.auth.AuthSdk;
import com.ss.android.ugc.login.util.LoginUtils;

import java.util.concurrent.TimeUnit;

public class LineAuth implements AuthSdk {
    private final String channelId;
    private AuthManager.AuthCallback loginCallback;

    public LineAuth(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void auth(Activity activity, int requestConde, AuthManager.AuthCallback callback) {

        loginCallback = callback;
        Intent loginIntent = LineLoginApi.getLoginIntent(
                activity,channelId);
        // The requestCode argument is not used; the login activity is started with 0.
        activity.startActivityForResult(loginIntent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK reads the login result out of the returned intent.
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        switch (result.getResponseCode()) {
            case SUCCESS:
                String accessToken = result.getLineCredential().getAccessToken().getAccessToken();
                // Converted to seconds with TimeUnit below, e.g. 86400000 ms gives "86400".
                long expires = result.getLineCredential().getAccessToken().getExpiresInMillis();
                // A success without a token is reported as an error.
                if (!TextUtils.isEmpty(accessToken)) {
                    loginCallback.onSuccess(LoginUtils.convert2Map(accessToken, "", "", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(expires))));
                } else {
                    loginCallback.onError(new Throwable("token is empty"), "", null);
                }
                break;
            case CANCEL:
                loginCallback.onCancel();
                break;
            // An authentication agent error is reported as a cancel, not an error.
            case AUTHENTICATION_AGENT_ERROR:
                loginCallback.onCancel();
                break;
            case INTERNAL_ERROR:
                break;
            default:
                // The code string is the enum ordinal of the response code, with the SDK's error
                // message.
                loginCallback.onError(new Throwable(result.getErrorData().getMessage()), String.valueOf(result.getResponseCode().ordinal()), null);
        }
    }
}
