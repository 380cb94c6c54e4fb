/*
 * Adapts InsAuthActivity to the AuthSdk interface. auth starts it with the client id, and
 * onActivityResult turns its result into AuthCallback calls: null data is a cancel, RESULT_OK
 * passes the token, and anything else is an error with code "-1".
 */
package com.ss.android.ugc.login.thirdplatform.ins;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.auth.AuthSdk;
import com.ss.android.ugc.login.util.LoginUtils;

public class InsLogin implements AuthSdk {
    private final String clientId;
    private AuthManager.AuthCallback loginCallback;

    public InsLogin(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void auth(Activity sourceActivity, int requestCode, AuthManager.AuthCallback callback) {
        // Kept so onActivityResult, called later by the host, can report; a second auth replaces
        // it.
        loginCallback = callback;
        Intent intent = new Intent(sourceActivity, InsAuthActivity.class);
        intent.putExtra("client_id", clientId);
        // The requestCode argument is not used; the activity is started with 0.
        sourceActivity.startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back press in InsAuthActivity returns no data, so this branch is the cancel path.
        if (data == null) {
            loginCallback.onCancel();
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            String token = data.getStringExtra("token");
            // Only the token is known; the other three map fields are null.
            loginCallback.onSuccess(LoginUtils.convert2Map(token, null, null, null));
        } else {
            String errorMsg = data.getStringExtra("error_msg");
            loginCallback.onError(new Throwable(errorMsg), "-1", null);
        }
    }
}
