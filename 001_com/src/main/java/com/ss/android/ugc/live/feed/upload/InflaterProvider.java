/*
 * Picks the LayoutInflater used for upload rows: a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting is true, otherwise the context's standard inflater.
 */
package com.ss.android.ugc.live.feed.upload;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        // Any Throwable thrown while reading the setting leaves hook false, so the standard
        // inflater is the fallback.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
        }

        LayoutInflater layoutInflater;
        if (hook) {
            layoutInflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            layoutInflater = LayoutInflater.from(context);
        }
        return layoutInflater;
    }
}
