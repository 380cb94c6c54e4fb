/*
 * Starts a third-party platform authorization and routes activity results back to it. Outcomes
 * arrive through AuthCallback as cancel, success with string extras, or error, plus separate
 * monitoring reports.
 */
package com.ss.android.ugc.login.auth;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import org.json.JSONObject;

public interface AuthManager {
    void auth(String platform, Activity activity, int authAction, AuthCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface AuthCallback {
        void onCancel();

        void onSuccess(HashMap<String, String> extra);

        void onError(Throwable error, String errCode, JSONObject extra);

        void monitor(boolean success, JSONObject extra);
    }
}
