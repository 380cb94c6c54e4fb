/*
 * Chooses the LayoutInflater that voter rows are inflated with, based on a quality setting, with
 * the standard inflater as the fallback.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    // Uses the lifecycle-aware inflater when the quality setting enables it.
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        // Any Throwable while reading the setting, not just a false value, leaves hook false, so
        // inflation falls back to LayoutInflater.from.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return hook ?  new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
