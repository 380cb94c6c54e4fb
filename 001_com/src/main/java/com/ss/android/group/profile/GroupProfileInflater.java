/*
 * Chooses the LayoutInflater for the group profile screen. It returns a PrefixedLayoutInflater
 * when the HOOK_LAYOUT_INFLATER setting reads true, and otherwise uses
 * GroupProfileActivity.inflaterFrom.
 */
package com.ss.android.group.profile;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class GroupProfileInflater {
    // Uses the lifecycle-aware inflater when the layout inflater hook is switched on.
    static LayoutInflater createInflater (Context context) {
        boolean hookLayoutInflaterEnable = false;
        try {
            // A Throwable while reading the setting falls back to false, so the activity's own
            // inflater is used.
            hookLayoutInflaterEnable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            hookLayoutInflaterEnable = false;
        }
        return hookLayoutInflaterEnable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : GroupProfileActivity.inflaterFrom(context);
    }
}
