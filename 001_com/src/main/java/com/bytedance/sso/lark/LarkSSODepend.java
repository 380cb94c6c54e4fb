/*
 * Hooks the host supplies for the sign-on flow: a stored timestamp, environment flags and an HTTP
 * GET. Overridable defaults make skipInIntranet true, return an empty callback scheme so goLark
 * appends nothing, and return a null secret path, which findValidationFile skips.
 */
package com.bytedance.sso.lark;

import android.content.Context;

public abstract class LarkSSODepend {

    public abstract long getLastSSOTimestamp();

    public abstract boolean isDebugMode(Context context);

    public abstract boolean isLocalTest(Context context);

    public interface ResultCallback {
        void onResult(String result);
    }

    public abstract void doHttpGet(String ssoCheckUrl, ResultCallback resultCallback);

    public boolean skipInIntranet() {
        return true;
    }

    public String getCallbackScheme() {
        return "";
    }

    public String getCustomSecretPath() {
        return null;
    }
}
