/*
 * Chooses the LayoutInflater that the feed holder factories use. It is LifecycleAsyncInflater's
 * PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality setting is on, and the platform
 * inflater otherwise.
 */
package com.ss.android.ugc.live.feed.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        // Starts as false, so a setting read that throws leaves the platform inflater selected.
        boolean isHook = false;
        try {
            isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
            // setting unavailable: fall back to the platform inflater
        }
        return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context): LayoutInflater.from(context);
    }
}
