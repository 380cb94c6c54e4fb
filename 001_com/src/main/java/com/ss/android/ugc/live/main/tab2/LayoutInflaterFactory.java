/*
 * Makes the same choice as IndicatorInflaterFactory and is used by MainTabActivity.initTabs: the
 * prefixed lifecycle inflater when HOOK_LAYOUT_INFLATER is on, otherwise LayoutInflater.from.
 */
package com.ss.android.ugc.live.main.tab2;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterFactory {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // Throwables from the settings read are ignored, so the code falls back to the plain
            // inflater.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
