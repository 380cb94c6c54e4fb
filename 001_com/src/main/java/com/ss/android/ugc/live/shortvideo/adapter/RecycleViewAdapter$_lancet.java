/*
 * Chooses the LayoutInflater that RecycleViewAdapter inflates its thumbnail cells with. It returns
 * a LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality setting is
 * true, and LayoutInflater.from(context) otherwise.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class RecycleViewAdapter$_lancet {
    private RecycleViewAdapter$_lancet() {
    }

    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
        boolean hookEnabled = false;
        // Any Throwable while reading the setting, including a null value that fails to unbox,
        // leaves hookEnabled false.
        try {
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
            // setting unavailable: fall back to the default inflater
        }
        return hookEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
