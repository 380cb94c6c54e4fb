/*
 * Picks the LayoutInflater for title views. It returns a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting reads true, and otherwise uses TitleHolderCreator.inflaterFrom.
 */
package com.ss.android.group.member.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class GroupMemberInflaterHelper {
    // Uses the lifecycle-aware inflater when the layout inflater hook is switched on.
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflaterEnable = false;
        // Any Throwable raised while reading the setting is treated as false, so an inflater is
        // always returned.
        try {
            hookLayoutInflaterEnable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            hookLayoutInflaterEnable = false;
        }
        return hookLayoutInflaterEnable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : GroupMemberModule.TitleHolderCreator.inflaterFrom(context);
    }
}
