/*
 * Chooses the inflater for login rows: the prefixed LifecycleAsyncInflater variant when the
 * quality setting allows it, otherwise the context's own LayoutInflater.
 */
package com.ss.android.ugc.login.phone;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LoginInflaterUtil {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        // A Throwable from the setting lookup is swallowed, so the result is the plain inflater.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

}
