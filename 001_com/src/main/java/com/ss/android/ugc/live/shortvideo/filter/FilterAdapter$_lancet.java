/*
 * Chooses the LayoutInflater for FilterAdapter: a lifecycle-aware prefixed inflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, and LayoutInflater.from otherwise.
 */
package com.ss.android.ugc.live.shortvideo.filter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FilterAdapter$_lancet {
    /**
     * Only static helpers, so no instances.
     */
    private FilterAdapter$_lancet() {}

    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context arg0) {
        // The default is false, so if reading the setting throws, the standard inflater is used.
        boolean useLifeCycle = false;
        try {
            useLifeCycle = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // setting unavailable: fall back to the default inflater
        }
        return useLifeCycle ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(arg0) :
                LayoutInflater.from(arg0);
    }
}
