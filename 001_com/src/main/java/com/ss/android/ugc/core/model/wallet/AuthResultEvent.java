/*
 * Carries the outcome of an auth attempt for one platform: a result flag, whether to show a toast,
 * and an optional exception. Gson can fill the first three from JSON. The exception field is
 * transient, so Gson skips it, and it is set only through the four-argument constructor.
 */
package com.ss.android.ugc.core.model.wallet;

import com.google.gson.annotations.SerializedName;

public class AuthResultEvent {
    @SerializedName("platform")
    private String platform;

    @SerializedName("result")
    private boolean result;

    @SerializedName("should_show_toast")
    private boolean shouldShowToast;

    public String getPlatform() {
        return platform;
    }

    public boolean getResult() {
        return result;
    }

    public boolean isShouldShowToast() {
        return shouldShowToast;
    }

    private transient Exception exception;

    public AuthResultEvent() {
    }

    public AuthResultEvent(String platform, boolean result, Exception exception, boolean shouldShowToast) {
        this.platform = platform;
        this.result = result;
        this.exception = exception;
        this.shouldShowToast = shouldShowToast;
    }

    public Exception getException() {
        return exception;
    }
}
