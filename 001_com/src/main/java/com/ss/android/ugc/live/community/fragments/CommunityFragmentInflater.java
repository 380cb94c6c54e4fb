/*
 * Chooses the LayoutInflater for community fragments: the prefixed lifecycle inflater when
 * HOOK_LAYOUT_INFLATER is on, otherwise the one from CircleWebFragment.inflaterFrom.
 */
package com.ss.android.ugc.live.community.fragments;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CommunityFragmentInflater {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        try {
            // If reading the setting throws, hook stays false and the fallback inflater is used.
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            // keep the default inflater if the setting can't be read
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : CircleWebFragment.inflaterFrom(context);
    }
}
