/*
 * Chooses the LayoutInflater for MinorDetailFragments: a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality setting is
 * true, otherwise the default inflater from MinorDetailFragments.
 */
package com.ss.android.ugc.live.minor.detail;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FragmentLayoutInflater {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflaterKey = false;
        // Any Throwable while reading or unboxing the setting leaves the flag false, so the
        // default inflater is used.
        try {
            hookLayoutInflaterKey = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
        }

        return hookLayoutInflaterKey
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : MinorDetailFragments.createDefaultLayoutInflater(context);
    }
}
