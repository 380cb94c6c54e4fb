package com.ss.android.ugc.live.mobile.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ss.android.ugc.core.depend.login.IMobileOAuth;

/**
 * Carrier one-step sign-in without any carrier SDK in the app: no number can be read and no token
 * obtained, so every request fails and callers fall back to the plain bind-phone screens.
 */
public class MobileOAuthImpl implements IMobileOAuth {
    public static final int ERROR_NO_CARRIER_SDK = -1;

    @Override
    public void getPhoneInfo(Context context, MobileOAuthListener<String> listener) {
        if (listener != null) {
            listener.onFailed(ERROR_NO_CARRIER_SDK);
        }
    }

    @Override
    public void auth(Activity activity, MobileOAuthListener<AuthResult> listener) {
        if (listener != null) {
            listener.onFailed(ERROR_NO_CARRIER_SDK);
        }
    }

    @Override
    public void auth(Fragment fragment, MobileOAuthListener<AuthResult> listener) {
        if (listener != null) {
            listener.onFailed(ERROR_NO_CARRIER_SDK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public String getLastMobile() {
        return "";
    }

    @Override
    public int getLastMobileType() {
        return 0;
    }

    @Override
    public String getLastMobileTypeName() {
        return "";
    }
}
