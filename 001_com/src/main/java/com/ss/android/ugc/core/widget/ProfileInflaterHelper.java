/*
 * Chooses a LayoutInflater from the HOOK_LAYOUT_INFLATER quality setting. When the setting is off,
 * it falls back to the inflater that ProfileCellItem.access$600 returns for the context.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ProfileInflaterHelper {
    // Uses the lifecycle-aware inflater when the quality setting enables it
    static LayoutInflater createInflater(Context context) {
        boolean hookSettings = false;
        // A failure while reading the setting is swallowed and counts as off.
        try {
            hookSettings = ((Boolean) QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue()).booleanValue();
        } catch (Throwable e) {
        }
        if (hookSettings) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return ProfileCellItem.access$600(context);
    }
}
