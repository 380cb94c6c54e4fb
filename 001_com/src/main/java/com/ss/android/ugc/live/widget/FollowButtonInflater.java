/*
 * Picks the LayoutInflater for FollowButton: a LifecycleAsyncInflater.PrefixedLayoutInflater when
 * the HOOK_LAYOUT_INFLATER quality setting is true, otherwise FollowButton.access$600(context). If
 * reading the setting throws anything, the flag stays false and the fallback is used.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FollowButtonInflater {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {}
        if (hook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return FollowButton.access$600(context);
        }
    }
}
