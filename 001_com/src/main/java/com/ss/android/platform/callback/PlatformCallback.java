/*
 * Callback contract pairing a varargs success method with a no-argument failure method for each of
 * three sources, all returning Object.
 */
package com.ss.android.platform.callback;

public interface PlatformCallback {
    Object onTTCallback(Object... objects);

    Object onTTFailureCallback();

    Object onLiveStreamCallback(Object... objects);
    Object onLiveStreamFailureCallback();
    Object onAwemeCallback(Object... objects);
    Object onAwemeFailureCallback();
}
