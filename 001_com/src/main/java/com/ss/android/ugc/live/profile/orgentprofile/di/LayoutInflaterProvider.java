/*
 * Picks the LayoutInflater for a context: a PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER is
 * on, otherwise the platform inflater.
 */
package com.ss.android.ugc.live.profile.orgentprofile.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean enable = false;
        // Any Throwable while reading the setting keeps enable false, so a failed read falls back
        // to the platform inflater.
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        if (enable) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
