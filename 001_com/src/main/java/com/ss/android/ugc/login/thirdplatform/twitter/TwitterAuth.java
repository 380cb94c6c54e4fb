/*
 * Acts as both the AuthSdk and the Twitter SDK login callback. auth stores the callback and starts
 * login by clicking a TwitterLoginButton that is created for the activity but never added to a
 * layout. The host must forward onActivityResult, which records whether the result was
 * RESULT_CANCELED and hands it to the button, and the button then calls success or failure here. A
 * success reports the token, secret and user id. A failure is reported as a cancel when the result
 * was cancelled or the message matches one of two fixed texts, and otherwise as an error.
 */
package com.ss.android.ugc.login.thirdplatform.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.auth.AuthSdk;
import com.ss.android.ugc.login.util.LoginUtils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class TwitterAuth extends Callback<TwitterSession> implements AuthSdk {

    private AuthManager.AuthCallback loginCallback;
    /**
     * Set in onActivityResult before the button receives the result, so failure sees the current
     * value.
     */
    private boolean canceled;
    /**
     * Kept so onActivityResult can forward to it; null until auth runs.
     */
    private TwitterLoginButton authButton;

    @Override
    public void failure(final TwitterException exception) {
        if (canceled) {
            loginCallback.onCancel();
        } else {
            // Only an exact match of either message counts as a cancel.
            if (exception.getMessage().equals("Authorization failed, request was canceled.") ||
                    exception.getMessage().equals("Failed to get authorization, bundle incomplete")) {
                loginCallback.onCancel();
            } else {
                loginCallback.onError(exception, "", null);
            }
        }
    }

    @Override
    public void success(final Result<TwitterSession> result) {
        // Token, secret and user id fill the first three fields; no expiry is given.
        loginCallback.onSuccess(LoginUtils.convert2Map(result.data.getAuthToken().token,
                result.data.getAuthToken().secret,
                String.valueOf(result.data.getUserId()), null));
    }

    public TwitterAuth(Context context, String twitterAPIKey, String twitterAPISecret){
        TwitterConfig.Builder builder= new TwitterConfig.Builder(context);
        builder.twitterAuthConfig(new TwitterAuthConfig(twitterAPIKey, twitterAPISecret));
        // Initializes the SDK with the API key and secret before any button is created.
        Twitter.initialize(builder.build());
    }

    @Override
    public void auth(Activity activity, int requestConde, AuthManager.AuthCallback callback) {
        loginCallback = callback;
        authButton = new TwitterLoginButton(activity);
        authButton.setCallback(this);
        // The callback is set first so the login this click starts reports back to this object.
        authButton.performClick();
        Twitter.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is RESULT_CANCELED; this flag must be set before forwarding because forwarding can
        // call failure.
        canceled = resultCode == 0;
        if (authButton != null) authButton.onActivityResult(requestCode, resultCode, data);
    }
}
