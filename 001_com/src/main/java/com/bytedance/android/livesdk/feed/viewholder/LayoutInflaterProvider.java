/*
 * Chooses the inflater for feed view holders: a new LifecycleAsyncInflater.PrefixedLayoutInflater
 * when the HOOK_LAYOUT_INFLATER quality setting is true, otherwise the context's standard
 * LayoutInflater.
 */
package com.bytedance.android.livesdk.feed.viewholder;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean useLifecycle = false;
        // Any failure while reading the setting is swallowed and falls back to the standard
        // inflater.
        try {
            useLifecycle = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {

        }

        if (useLifecycle) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
