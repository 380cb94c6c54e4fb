/*
 * Library-internal callback that receives a result code and one extra integer.
 */
package com.ss.android.medialib.callback;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface OnResultListener {
    void onResult(int resultCode, int extra);
}
