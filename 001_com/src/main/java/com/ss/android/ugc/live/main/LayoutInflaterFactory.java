/*
 * Picks the LayoutInflater for a context: a prefixed lifecycle-async inflater when the
 * hook-layout-inflater quality setting is on, otherwise whatever MainActivity.access$600 returns.
 */
package com.ss.android.ugc.live.main;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterFactory {
    static LayoutInflater createLayoutInflater(Context context) {
        // Stays false if reading the setting throws, so any failure takes the MainActivity path.
        boolean openHook = false;
        try {
            openHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // Setting unavailable: keep the default inflater.
        }

        return openHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : MainActivity.access$600(context);
    }
}
