/*
 * Picks the LayoutInflater for a context: a LifecycleAsyncInflater.PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is true, otherwise the one InflaterSource.access$600
 * returns for that context.
 */
package com.ss.android.ugc.flame.input.helper;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean enableLifecycleAsyncInflater = false;
        try {
            // If reading or unboxing the setting throws anything, the flag stays false and the
            // fallback inflater is used.
            enableLifecycleAsyncInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            // setting unavailable: fall back to the default inflater
        }
        return enableLifecycleAsyncInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : InflaterSource.access$600(context);
    }
}
