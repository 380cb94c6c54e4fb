/*
 * Picks the LayoutInflater for the social list rows. It uses a prefixed lifecycle inflater when
 * the quality setting enables it and the plain inflater for the context otherwise.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean lifeCycleEnabled = false;

        // Any failure reading the setting leaves lifeCycleEnabled false, so the standard inflater
        // is the fallback.
        try {
            lifeCycleEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {}

        return lifeCycleEnabled
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
