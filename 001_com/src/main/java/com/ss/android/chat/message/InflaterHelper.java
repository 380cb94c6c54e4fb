/*
 * Picks the LayoutInflater used for chat rows from a quality setting, with the system inflater as
 * the fallback.
 */
package com.ss.android.chat.message;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterHelper {


    /**
     * 判断是否开启HOOK_LAYOUT_INFLATER
     * 如果是开启的，那么使用LifecycleAsyncInflater，否则使用系统LayoutInflater
     *
     * @param context current context
     * @return inflate
     */
    static LayoutInflater createInflater(Context context) {
        boolean valid = false;
        // Any Throwable thrown while reading the setting leaves valid false, so a failed settings
        // lookup quietly falls back to LayoutInflater.from rather than crashing inflation.
        try {
            valid = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return valid ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
