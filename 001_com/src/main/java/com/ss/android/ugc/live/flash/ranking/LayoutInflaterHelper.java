/*
 * Picks a LayoutInflater for the ranking views. When the HOOK_LAYOUT_INFLATER setting reads true,
 * it uses the async library's PrefixedLayoutInflater. Otherwise it uses the default
 * LayoutInflater. Any Throwable while reading the setting falls back to the default.
 */
package com.ss.android.ugc.live.flash.ranking;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean openInflaterHook = false;
        try {
            openInflaterHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            openInflaterHook = false;
        }
        if (openInflaterHook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
