/*
 * Runs Facebook login through the Facebook SDK's LoginManager and turns the result into the map
 * built by LoginUtils.convert2Map for an AuthManager.AuthCallback. auth must run before
 * onActivityResult, because auth creates the CallbackManager that onActivityResult forwards to.
 * Each auth call logs out any current Facebook session, replaces the callback and manager, reads
 * permissions from LoginSettings and starts the login.
 */
package com.ss.android.ugc.login.thirdplatform.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.login.LoginSettings;
import com.ss.android.ugc.login.auth.AuthSdk;
import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.util.LoginUtils;
import com.ss.android.ugc.login.thirdplatform.ThirdPlatformParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FacebookAuth implements AuthSdk {
    /**
     * Compared with the trimmed application signature from FacebookSdk; AppConfig2.IS_VIGO decides
     * which constant applies.
     */
    private static final String expectedSignature = AppConfig2.IS_VIGO
        ? "AKWE43W1VzyJ4fBvXPYNDWXdtjI" : "VuKejRJxgS2nOqSLQYiQotFDTI8";
    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> loginCallback;

    /**
     * The application id is set before sdkInitialize, so constructing the object is enough to
     * initialize the SDK with this id.
     */
    public FacebookAuth(Context context, String appID) {
        FacebookSdk.setApplicationId(appID);
        FacebookSdk.sdkInitialize(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void auth(Activity activity, int loginType, AuthManager.AuthCallback callback) {
        String hashKey = FacebookSdk.getApplicationSignature(activity);
        // Fall back to web login when the app is not signed with the expected key
        if(hashKey!=null){
            // A mismatch switches the shared LoginManager singleton to web-only login, and nothing
            // here resets it, so later logins in the same process keep that behaviour.
            if(!expectedSignature.equals(hashKey.trim())){
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
            }
        }

        // Logging out first makes each auth start a new login instead of reusing a cached token.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        loginCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {

                String token = loginResult.getAccessToken().getToken();
                String id = loginResult.getAccessToken().getUserId();
                // Seconds left until expiry, computed as expiry time minus now; an expiry
                // 3,600,000 ms ahead gives "3600", and an already expired token gives a negative
                // value.
                String expires_in =
                    String.valueOf(TimeUnit.MILLISECONDS.toSeconds(loginResult.getAccessToken().getExpires().getTime() -
                        System.currentTimeMillis()));

                // The access token goes in the first slot and an empty string in the second, the
                // slot where GoogleAuth puts its id token.
                callback.onSuccess(LoginUtils.convert2Map(token, "", id, expires_in));
            }

            @Override
            public void onError(FacebookException exception) {
                Context context = GraphProvider.combinationGraph().context();
                StringBuilder builder = new StringBuilder();
                builder.append(exception.getClass().getSimpleName());
                builder.append(":");
                builder.append(exception.toString());
                try {
                    // The signature count is appended only when the app reports more than one, and
                    // any failure to read package info is caught so the error callback still
                    // fires.
                    PackageInfo packageInfo = FacebookPackageUtils.getPackageInfo(context.getPackageManager(), context.getPackageName(), PackageManager.GET_SIGNATURES);
                    if(packageInfo.signatures.length > 1){
                        builder.append(", SIGNATURES size:");
                        builder.append(String.valueOf(packageInfo.signatures.length));
                    }
                } catch (Exception ignored) {
                }
                callback.onError(new Throwable(builder.toString()),"",null);
            }
        };
        callbackManager = CallbackManager.Factory.create();
        // Registration ties this attempt's callback to the new CallbackManager that
        // onActivityResult forwards to.
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        List<String> permissions = new ArrayList<String>();
        ThirdPlatformParams thirdPlatformParams = LoginSettings.THIRD_PLATFORM_PARAMS.getValue();
        if (thirdPlatformParams != null && !TextUtils.isEmpty(thirdPlatformParams.getFacebook())) {
            // A setting of "public_profile&email" gives the permissions public_profile and email;
            // with no setting, or an empty one, only public_profile is requested.
            String[] split = TextUtils.split(thirdPlatformParams.getFacebook(), "&");
            if (split != null && split.length > 0) {
                permissions.addAll(Arrays.asList(split));
            }
        } else {
            permissions.add("public_profile");
        }

        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }
}
