/*
 * Chooses which LayoutInflater builds the sticker tab views, based on a quality setting.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterLancet {
    private InflaterLancet() {
    }

    static LayoutInflater createInflater(Context context) {
        boolean useLifecycleAsyncInflater = false;
        // Reading the setting may throw. Any Throwable is swallowed and the flag stays false, so
        // inflation falls back to the plain inflater.
        try {
            useLifecycleAsyncInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }

        return useLifecycleAsyncInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
