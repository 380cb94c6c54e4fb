/*
 * Picks the LayoutInflater for avatar list views from the HOOK_LAYOUT_INFLATER quality setting. If
 * reading the setting throws, the flag stays false. True yields a
 * LifecycleAsyncInflater.PrefixedLayoutInflater; false takes the inflater from
 * AvatarListView.access$600.
 */
package com.ss.android.ugc.live.community.commumembers.views;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AvatarListInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        LayoutInflater inflater;
        boolean flag = false;
        try {
            flag = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignored) {
        }
        if (flag) {
            inflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            inflater = AvatarListView.access$600(context);
        }
        return inflater;
    }
}
