/*
 * Returns a PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER setting reads true and the
 * platform inflater otherwise, treating any Throwable from the read as false; used for the
 * follower hint row.
 */
package com.ss.android.ugc.live.follower.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FollowerHintInflater {
    static LayoutInflater createInflater(final Context context) {
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            hook = false;
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
