/*
 * Picks the LayoutInflater for circle screens: a quality setting chooses between a prefixed
 * lifecycle-aware inflater and the one CircleRecommendAdapter.access$600 returns.
 */
package com.ss.android.ugc.live.tools.circle;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CircleInflater {
    static LayoutInflater createInflater(Context context) {
        // Stays false if reading the setting throws.
        boolean enable = false;
        // Any Throwable from the setting lookup is swallowed, so a failed read falls back to the
        // adapter's inflater.
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {

        }
        return enable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                CircleRecommendAdapter.access$600(context);
    }
}
