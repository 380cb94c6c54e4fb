/*
 * Picks the inflater used for preloading: PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER
 * quality setting is on, otherwise the platform LayoutInflater.
 */
package com.ss.android.ugc.live.app.initialization;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hooked;
        try {
            hooked = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            hooked = false;
        }
        return hooked ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
