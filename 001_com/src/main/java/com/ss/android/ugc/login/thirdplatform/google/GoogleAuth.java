/*
 * Runs Google sign-in through a GoogleApiClient and an activity result, and reports success,
 * cancel or error to an AuthManager.AuthCallback. auth checks Play Services, stores the activity,
 * callback and login type in fields, and starts the sign-in activity. onActivityResult then reads
 * the result and passes it to googleCallBack, which uses the stored fields to report the outcome
 * or to retry once per instance. Because the fields are overwritten on each call, they tie the
 * result to the most recent auth call.
 */
package com.ss.android.ugc.login.thirdplatform.google;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ss.android.ugc.login.auth.AuthSdk;
import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.util.LoginUtils;

public class GoogleAuth implements AuthSdk {
    private final String serverClientId;
    private AuthManager.AuthCallback callback;
    private Activity activity;
    /**
     * Counts retries after status 8; nothing resets it, so an instance retries at most once over
     * its lifetime.
     */
    private int retryCount;
    private int loginType;

    public GoogleAuth(String serverClientId) {

        this.serverClientId = serverClientId;
    }

    /**
     * Request code for the sign-in activity; onActivityResult ignores every other code except 0.
     */
    private int requestCode = 9009;

    private static void finishActivity(final Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * A nonzero availability code shows Google's error dialog with request code 9000. Both
     * cancelling and dismissing that dialog finish the activity, and false is returned so auth
     * starts nothing.
     */
    public static boolean checkPlayServices(final Activity activity) {
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != 0) {
            Dialog dialog = googleAPI.getErrorDialog(activity, result, 9000, dialog1 -> finishActivity(activity));
            GoogleToastUtils.showDialogSafely(dialog);
            dialog.setOnDismissListener(dialog12 -> finishActivity(activity));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Statuses 12501 and 13 become onCancel; 8 re-runs auth once with the stored arguments; 12502,
     * 7 and -1 produce no callback; any other code reaches onError with the status message and
     * code. A success without a sign-in account also produces no callback.
     */
    public void googleCallBack(GoogleAuthResult googleAuthResult) {
        if (googleAuthResult.getResult() == null || !googleAuthResult.getResult().isSuccess()) {
            if (googleAuthResult.getResult() == null) {
                // A null result, such as onActivityResult passes when Play Services is
                // unavailable, is reported as an error with code "empty".
                callback.onError(new Throwable("result is empty"), "empty", null);
            } else {
                int error = googleAuthResult.getResult().getStatus().getStatusCode();
                if (error != 12501 && error != 13) {
                    if (error == 8 && retryCount < 1) {
                        retryCount++;
                        auth(activity,loginType,callback);
                    } else if (error != 12502 && error != 7 && error != -1) {
                        String errorMsg = googleAuthResult.getResult().getStatus().getStatusMessage();
                        callback.onError(new Throwable(errorMsg), String.valueOf(googleAuthResult.getResult().getStatus().getStatusCode()), null);
                    }
                } else {
                    callback.onCancel();
                }

            }
        } else {
            if (googleAuthResult.getResult().getSignInAccount() != null) {
                String idToken = googleAuthResult.getResult().getSignInAccount().getIdToken();
                String uid = googleAuthResult.getResult().getSignInAccount().getId();
                // The first slot gets the placeholder "unuse" and the id token goes second, the
                // reverse of FacebookAuth's layout; no expiry is passed.
                callback.onSuccess(LoginUtils.convert2Map("unuse", idToken, uid, null));
            }
        }

    }

    @Override
    public void auth(final Activity activity, int loginType, AuthManager.AuthCallback callback) {

        // Any Throwable from building the client or starting the activity is caught and ignored.
        if (checkPlayServices(activity)) {
            try {
                this.activity = activity;
                this.callback = callback;
                this.loginType = loginType;

                // requestIdToken with serverClientId is needed for getIdToken to return a token in
                // googleCallBack.
                GoogleSignInOptions gso = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(serverClientId)
                    .requestProfile()
                    .requestId()
                    .requestEmail().build();

                GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                activity.startActivityForResult(signInIntent, requestCode);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 reports a cancel whatever the result code is; for the sign-in request
        // code, Play Services is checked again before the intent is parsed.
        if (requestCode == 0) {
            callback.onCancel();
        } else if (requestCode == this.requestCode) {
            if (!GoogleServiceUtils.googleServiceEable(activity)) {
                GoogleToastUtils.showToastSafely(GoogleToastUtils.makeToast(activity, GoogleServiceUtils.getErrorString(activity), Toast.LENGTH_SHORT));
                if (callback != null) {
                    // googleCallBack does not read the wrapped availability code and message; it
                    // takes the null-result branch.
                    googleCallBack(GoogleAuthResult.wrap(null, GoogleServiceUtils.getGoogleServiceCode(activity), GoogleServiceUtils.getErrorString(activity)));
                }
                return;
            }
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (callback != null) {
                googleCallBack(GoogleAuthResult.wrap(result, -1, null));
            }
        }
    }
}
