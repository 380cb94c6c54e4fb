/*
 * Returns a LayoutInflater for a Context, switching to
 * LifecycleAsyncInflater.PrefixedLayoutInflater only when the HOOK_LAYOUT_INFLATER setting reads
 * true.
 */
package com.ss.android.ugc.core.jedi;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean enableHookInflater = false;

        try {
            // A throw from the setting lookup or a null Boolean is swallowed, so the default false
            // selects the plain LayoutInflater.from.
            enableHookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable t) {
            // ignore
        }

        return enableHookInflater ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
