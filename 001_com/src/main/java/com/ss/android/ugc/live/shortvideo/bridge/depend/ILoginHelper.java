/*
 * Declares login and visitor login for a FragmentActivity, with the outcome reported through
 * CallbackWapper's onSuccess or onFailed. The longer login adds an int text, an int platform and a
 * Bundle.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public interface ILoginHelper {
    void login(FragmentActivity activity, CallbackWapper callback);

    void visitorLogin(FragmentActivity activity, CallbackWapper callback);

    void login(FragmentActivity activity, CallbackWapper callback, int text, int platform, Bundle bundle);

    interface CallbackWapper {
        void onSuccess();

        void onFailed();
    }
}
