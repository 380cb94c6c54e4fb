/*
 * Chooses the LayoutInflater used by LocalImgAdapter: a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality setting is
 * on, otherwise the platform inflater.
 */
package com.ss.android.ugc.live.shortvideo.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LocalImgAdapter$_lancet {
    private LocalImgAdapter$_lancet() {}

    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // Any Throwable while reading the setting leaves the flag false, which falls back to
            // LayoutInflater.from.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignored) {}
        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
