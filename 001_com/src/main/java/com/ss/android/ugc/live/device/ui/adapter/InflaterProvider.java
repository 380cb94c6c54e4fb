/*
 * Chooses the LayoutInflater that the device list's view holders inflate with. It returns a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality setting is
 * true, and otherwise the context's standard inflater.
 */
package com.ss.android.ugc.live.device.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean inflate = false;
        try {
            // If reading the setting throws anything, the flag stays false and the standard
            // inflater is used.
            inflate = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return inflate ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
