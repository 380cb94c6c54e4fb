/*
 * Chooses the LayoutInflater for a context: the PrefixedLayoutInflater from LifecycleAsyncInflater
 * when the HOOK_LAYOUT_INFLATER quality setting reads true, otherwise the standard
 * LayoutInflater.from(context).
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class StickerUnionAdapter$_lancet {
    private StickerUnionAdapter$_lancet() {
    }

    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
        boolean hook = false;
        try {
            // Any failure reading the setting, including a null value on unboxing, leaves hook
            // false.
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
