/*
 * Returns the prefixed inflater from LifecycleAsyncInflater when a quality setting enables hooking
 * inflation, else LayoutInflater.from; any Throwable while reading the setting counts as disabled.
 */
package com.ss.android.ugc.live.tools.publish.debate;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean isHook;
        try {
            isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            isHook = false;
        }
        return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
