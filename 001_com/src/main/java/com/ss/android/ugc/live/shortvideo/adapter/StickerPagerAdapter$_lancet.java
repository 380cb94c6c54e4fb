/*
 * Chooses the inflater handed to StickerPagerAdapter's superclass. It is a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER reads true, and
 * LayoutInflater.from(context) when it reads false or cannot be read.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class StickerPagerAdapter$_lancet {
    private StickerPagerAdapter$_lancet() {
    }

    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
        boolean hookEnabled = false;
        // A Throwable from the setting, such as a null value failing to unbox, is swallowed and
        // keeps hookEnabled false.
        try {
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
            // setting unavailable: fall back to the default inflater
        }
        return hookEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
