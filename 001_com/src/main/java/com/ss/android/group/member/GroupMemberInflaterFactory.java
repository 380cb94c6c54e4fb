/*
 * Picks the LayoutInflater for the group member screen from the HOOK_LAYOUT_INFLATER quality
 * setting.
 */
package com.ss.android.group.member;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class GroupMemberInflaterFactory {
    static LayoutInflater createLayoutInflater(Context context) {
        // Starts false so that a failing setting read falls back to the fragment's default
        // inflater.
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            //ignore
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : GroupMemberFragment.createDefaultInflater(context);
    }
}
