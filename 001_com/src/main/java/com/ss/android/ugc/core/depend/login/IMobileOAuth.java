package com.ss.android.ugc.core.depend.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * One-step sign-in with the carrier's number: reads the masked number of this SIM and gets a
 * token that proves it.
 */
public interface IMobileOAuth {
    void getPhoneInfo(Context context, MobileOAuthListener<String> listener);

    void auth(Activity activity, MobileOAuthListener<AuthResult> listener);

    void auth(Fragment fragment, MobileOAuthListener<AuthResult> listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    String getLastMobile();

    int getLastMobileType();

    String getLastMobileTypeName();

    interface MobileOAuthListener<T> {
        void onSuccess(T data);

        void onFailed(int code);
    }

    class AuthResult {
        public String token;
        public String from;

        public AuthResult() {
        }

        public AuthResult(String token, String from) {
            this.token = token;
            this.from = from;
        }
    }
}
