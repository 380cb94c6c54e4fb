/*
 * Library-internal callback that receives a single success flag through onSlam.
 */
package com.ss.android.medialib.callback;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface SlamListener {
    void onSlam(boolean success);
}
