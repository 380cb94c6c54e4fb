/*
 * Picks the LayoutInflater for a context: the prefixed inflater from LifecycleAsyncInflater when
 * the quality setting enables it, otherwise the platform one.
 */
package com.ss.android.ugc.login.phone;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AsyncInflaterUtil {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        // Any failure while reading the setting leaves hook false, so the caller falls back to
        // LayoutInflater.from instead of seeing an error.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
