/*
 * Returns a LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality
 * setting is on, otherwise LayoutInflater.from(context). TabIndicatorView uses it to inflate its
 * icon layer.
 */
package com.ss.android.ugc.live.main.tab2;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class IndicatorInflaterFactory {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // A failure reading the setting is swallowed and leaves the flag false, which selects
            // the plain inflater.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
