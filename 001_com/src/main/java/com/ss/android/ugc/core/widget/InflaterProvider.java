/*
 * Chooses the LayoutInflater for a context: the async-inflater library's prefixed inflater when
 * the HOOK_LAYOUT_INFLATER quality setting is on, otherwise the platform default.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean defaultValue = false;
        // Any failure reading the setting is swallowed, and the default inflater is used.
        try {
            defaultValue = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return defaultValue ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
