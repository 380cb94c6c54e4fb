/*
 * Chooses the LayoutInflater that detail blocks use to inflate their views.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {

    // Uses the lifecycle-aware inflater when the layout inflater hook setting is on.
    static LayoutInflater createInflater(Context context) {
        boolean openOptimise = false;
        // If reading the setting throws anything, the flag stays false and the plain inflater is
        // returned.
        try {
            openOptimise = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return openOptimise ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
