/*
 * Chooses the LayoutInflater for location views. It uses the prefixed async-library inflater when
 * HOOK_LAYOUT_INFLATER is enabled and falls back to the context's standard inflater otherwise.
 */
package com.ss.android.ugc.live.feed.city.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LocationInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        // Any Throwable raised while the setting is read is swallowed and the flag stays false, so
        // callers always get a usable inflater.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            // fall back to the default inflater when the setting can't be read
        }
        if (hookLayoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
