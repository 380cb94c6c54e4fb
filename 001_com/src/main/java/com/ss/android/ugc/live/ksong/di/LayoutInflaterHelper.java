/*
 * Picks the layout inflater for hot feed items: a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, and the context's standard inflater otherwise.
 */
package com.ss.android.ugc.live.ksong.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hookInflater = false;
        // Any Throwable raised while reading the setting, Errors included, leaves hookInflater
        // false.
        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // setting unavailable: use the default inflater
        }

        return hookInflater? new LifecycleAsyncInflater.PrefixedLayoutInflater(context): LayoutInflater.from(context);
    }
}
