/*
 * Chooses the inflater for RecordLivingViewHolder rows. It uses the prefixed lifecycle inflater
 * when HOOK_LAYOUT_INFLATER reads true, and the context's standard one when it is false or reading
 * it throws.
 */
package com.ss.android.ugc.live.profile.liverecord.a;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class RecordLivingInflater {
    static LayoutInflater createInflater(Context context) {
        boolean inflaterEnabled;
        try {
            inflaterEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignored) {
            inflaterEnabled = false;
        }

        return inflaterEnabled?new LifecycleAsyncInflater.PrefixedLayoutInflater(context):LayoutInflater.from(context);
    }
}
