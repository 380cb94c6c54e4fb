/*
 * Chooses the LayoutInflater that MenuDialog inflates its content with, based on the
 * HOOK_LAYOUT_INFLATER quality setting.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ContextInflaterHelper {
    // Uses the lifecycle-aware inflater when the quality setting enables it
    static LayoutInflater createInflater(Context context) {
        boolean hookSettings = false;
        // Any failure while reading the setting is swallowed and leaves the flag false, so the
        // standard inflater is used.
        try {
            hookSettings = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
        }
        if (hookSettings) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }
}
