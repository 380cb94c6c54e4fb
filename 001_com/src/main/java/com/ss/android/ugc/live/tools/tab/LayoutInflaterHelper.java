/*
 * Chooses a LayoutInflater for a context: a LifecycleAsyncInflater.PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting is on, and the platform default otherwise.
 */
package com.ss.android.ugc.live.tools.tab;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookEnable = false;
        try {
            // Any Throwable while reading the setting leaves hookEnable false, so the platform
            // inflater is used.
            hookEnable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
        }
        return hookEnable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

}
