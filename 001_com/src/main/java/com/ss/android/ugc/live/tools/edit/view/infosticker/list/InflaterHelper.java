/*
 * Chooses the LayoutInflater that the sticker adapter uses for its cells: the lifecycle-aware
 * async inflater when the HOOK_LAYOUT_INFLATER quality setting is true, and the context's standard
 * inflater otherwise.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterHelper {
    // Uses the lifecycle-aware inflater when the HOOK_LAYOUT_INFLATER setting is on
    static LayoutInflater createInflater(Context context) {
        boolean value = false;
        // If reading the setting throws anything, value stays false and the plain inflater is
        // used.
        try {
            value = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
        }
        return value ? new LifecycleAsyncInflater.a_2(context) : LayoutInflater.from(context);
    }
}
