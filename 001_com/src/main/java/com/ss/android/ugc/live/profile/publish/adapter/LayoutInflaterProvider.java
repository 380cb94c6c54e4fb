/*
 * Chooses the LayoutInflater for publish-list views: a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER setting is true,
 * otherwise LayoutInflater.from(context), including when reading the setting throws anything.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean isHooked = false;
        try {
            isHooked = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            // fall back to the default inflater
        }
        return isHooked ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
