/*
 * Receives native initialization result codes, plus a hardware-encoder result with an extra value.
 */
package com.ss.android.medialib.callback;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface NativeInitListener2 {
    void onNativeInitCallBack(int ret);

    void onNativeInitHardEncoderRetCallback(int ret, int extra);
}
