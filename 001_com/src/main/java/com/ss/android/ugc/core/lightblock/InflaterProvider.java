/*
 * Picks the layout inflater for block layouts from the HOOK_LAYOUT_INFLATER setting: the prefixed
 * inflater when it is on, the context's standard inflater otherwise.
 */
package com.ss.android.ugc.core.lightblock;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

class InflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hook;
        // Any error while reading the setting falls back to the standard inflater.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            hook = false;
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
