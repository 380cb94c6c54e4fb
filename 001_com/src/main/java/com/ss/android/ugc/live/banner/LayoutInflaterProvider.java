/*
 * Chooses the layout inflater for banner pages: the lifecycle prefixed inflater when a quality
 * setting enables it, otherwise the context's standard inflater.
 */
package com.ss.android.ugc.live.banner;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean isHookEnabled = false;
        // Any failure while reading the setting leaves the flag false, so the standard inflater is
        // used.
        try {
            isHookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ex) {
        }
        // the setting switches to the lifecycle-aware inflater
        if (isHookEnabled) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }

}
