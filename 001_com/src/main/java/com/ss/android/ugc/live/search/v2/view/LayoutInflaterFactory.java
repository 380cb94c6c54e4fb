/*
 * Builds a LayoutInflater for a Context: the lifecycle prefixed inflater when the
 * HOOK_LAYOUT_INFLATER setting is true, otherwise LayoutInflater.from.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean useLifeCycle = false;
        // A Throwable from reading the setting keeps the flag false, which falls back to the
        // platform inflater.
        try {
            useLifeCycle = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {

        }
        if (useLifeCycle) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
