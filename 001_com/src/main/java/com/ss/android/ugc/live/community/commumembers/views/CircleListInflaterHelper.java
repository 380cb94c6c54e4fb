/*
 * Picks the LayoutInflater from the HOOK_LAYOUT_INFLATER quality setting, treating any exception
 * while reading it as false. True yields a LifecycleAsyncInflater.PrefixedLayoutInflater;
 * otherwise the inflater comes from AvatarListAdapter.access$600 with the same context.
 */
package com.ss.android.ugc.live.community.commumembers.views;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CircleListInflaterHelper {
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
            inflater = AvatarListAdapter.access$600(context);
        }
        return inflater;
    }
}
