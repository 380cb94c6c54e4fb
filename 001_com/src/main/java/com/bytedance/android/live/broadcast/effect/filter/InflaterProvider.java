/*
 * Chooses the layout inflater for filter rows: a LifecycleAsyncInflater.PrefixedLayoutInflater
 * when the HOOK_LAYOUT_INFLATER quality setting is on, otherwise the context's standard
 * LayoutInflater.
 */
package com.bytedance.android.live.broadcast.effect.filter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean value = false;
        try {
            value = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // setting unavailable: fall back to the default inflater
        }
        // The setting is read on every call, so each view holder creation sees its current value.
        if (value) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }

        return LayoutInflater.from(context);
    }
}
