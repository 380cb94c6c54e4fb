/*
 * Picks the LayoutInflater for the community screen. It uses a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is true, and otherwise the inflater returned by
 * CommunityActivity.access$600.
 */
package com.ss.android.ugc.live.community;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    public InflaterProvider() {
    }

    static LayoutInflater createLayoutInflater(Context context) {
        boolean isHooked = false;

        try {
            // A null setting value throws on unboxing and lands in the catch, which leaves
            // isHooked false.
            isHooked = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignored) {
            // An unreadable setting falls back to the default inflater.
        }

        return isHooked?new LifecycleAsyncInflater.PrefixedLayoutInflater(context):com.ss.android.ugc.live.community.CommunityActivity.access$600(context);
    }
}
