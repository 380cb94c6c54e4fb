/*
 * Picks the LayoutInflater for member list views. It returns a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting reads true, and otherwise uses NormalHolderCreator.inflaterFrom.
 */
package com.ss.android.group.member.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class GroupMemberInflater {
    // Uses the lifecycle-aware inflater when the layout inflater hook is switched on.
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflaterEnable = false;
        // Any Throwable raised while reading the setting is treated as false, so the plain
        // inflater is still returned.
        try {
            hookLayoutInflaterEnable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            hookLayoutInflaterEnable = false;
        }
        return hookLayoutInflaterEnable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : GroupMemberModule.NormalHolderCreator.inflaterFrom(context);
    }
}
