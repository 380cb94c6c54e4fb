/*
 * Chooses the LayoutInflater for the circle filter screens: the prefixed lifecycle inflater when
 * HOOK_LAYOUT_INFLATER is on, else CircleFeedFilterAdapter.inflaterFrom.
 */
package com.ss.android.ugc.live.community.filter.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CircleFilterInflater {

    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        // A Throwable from reading the setting leaves hook false, so the fallback is used instead
        // of crashing.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            // keep the default inflater if the setting can't be read
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : CircleFeedFilterAdapter.inflaterFrom(context);
    }
}
