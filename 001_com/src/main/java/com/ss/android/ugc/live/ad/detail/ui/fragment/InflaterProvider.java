/*
 * Picks the inflater that AdGuideFragment uses, reading a quality setting on every call rather
 * than caching it.
 */
package com.ss.android.ugc.live.ad.detail.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    // Uses the lifecycle-aware inflater when layout inflater hooking is enabled in the quality settings.
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;

        // Any failure while reading the setting, an Error included, leaves the flag false, so the
        // plain LayoutInflater is returned.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignored) {
        }

        return hookLayoutInflater?new LifecycleAsyncInflater.PrefixedLayoutInflater(context):LayoutInflater.from(context);
    }
}
