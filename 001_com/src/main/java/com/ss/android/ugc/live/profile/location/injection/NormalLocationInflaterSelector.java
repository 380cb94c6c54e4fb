/*
 * Picks the LayoutInflater for normal location rows. If the HOOK_LAYOUT_INFLATER quality setting
 * reads true, it returns a LifecycleAsyncInflater.PrefixedLayoutInflater; otherwise it returns
 * what LocationProvidersModule.NormalLocationHolderFactory.access$600 gives for the same context.
 */
package com.ss.android.ugc.live.profile.location.injection;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class NormalLocationInflaterSelector {
    // Uses the lifecycle-aware inflater when the inflater hook setting is on
    static LayoutInflater createLayoutInflater(Context context) {
        // Starts false so that any Throwable while reading the setting, including a null value
        // failing to unbox, falls back to the module's inflater.
        boolean hooked = false;
        try {
            hooked = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignore) {
        }
        return hooked ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LocationProvidersModule.NormalLocationHolderFactory.access$600(context);
    }
}
