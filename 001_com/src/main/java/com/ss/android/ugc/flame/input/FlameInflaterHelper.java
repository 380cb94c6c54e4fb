/*
 * Chooses the LayoutInflater for a context from a quality setting: a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER is true, otherwise
 * whatever FlameInputOperator.access$600 returns for the context.
 */
package com.ss.android.ugc.flame.input;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FlameInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean enableLifecycleAsyncInflater = false;
        try {
            // Any Throwable while reading or unboxing the setting leaves the flag false, so the
            // fallback inflater is used.
            enableLifecycleAsyncInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            // setting unavailable: fall back to the default inflater
        }
        return enableLifecycleAsyncInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FlameInputOperator.access$600(context);
    }
}
