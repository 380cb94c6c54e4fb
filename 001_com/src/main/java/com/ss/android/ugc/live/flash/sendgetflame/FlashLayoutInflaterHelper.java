package com.ss.android.ugc.live.flash.sendgetflame;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FlashLayoutInflaterHelper {
    // Uses the lifecycle-aware inflater when the quality setting enables the hook.
    static LayoutInflater createInflater(Context context) {
        // Stays false if reading the setting throws, so the fallback inflater is used.
        boolean hookLayoutInflater = false;
        try {
            hookLayoutInflater = (boolean)QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
            // setting unavailable: fall back to the default inflater
        }

        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            // Same choice as LayoutInflaterHelper, but the fallback comes from FlashHeadViews.
            return FlashHeadViews.Companion.access$600(context);
        }
    }
}
