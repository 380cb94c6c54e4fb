package com.ss.android.ugc.live.profile.myprofile.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterHelper {
    // Uses the async inflater only when the setting is on; any failure reading it falls back to the platform inflater.
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {}
        // The prefixed inflater is built new on every call. LayoutInflater.from returns the
        // context's own inflater.
        return hookLayoutInflater? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
