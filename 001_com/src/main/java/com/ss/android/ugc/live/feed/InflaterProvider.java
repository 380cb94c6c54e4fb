package com.ss.android.ugc.live.feed;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {

    // Uses the lifecycle-aware inflater only when the quality setting enables it.
    static LayoutInflater obtainInflater(Context context) {
        boolean enable = false;
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // setting unavailable: fall back to the default inflater
        }
        if (enable) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }
}
