/*
 * Shows and dismisses a captcha view over an activity; its callback asks for a refreshed captcha
 * or reports the entered label with a scenario code.
 */
package com.ss.android.ugc.core.depend.mobile;

import android.app.Activity;

public interface ICaptchaManager {
    void showCaptchaView(Activity activity, Callback callback, String captcha, String errorMessage, int scenario);

    void dismissCaptchaView();

    interface Callback {
        void onRefreshCaptcha();

        void onOk(String label, int scenario);
    }
}
