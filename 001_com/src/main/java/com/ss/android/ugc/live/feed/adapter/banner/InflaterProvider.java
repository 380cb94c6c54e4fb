/*
 * Chooses the LayoutInflater for banner pages: the prefixed lifecycle async inflater when
 * HOOK_LAYOUT_INFLATER is on, otherwise the context's default inflater.
 */
package com.ss.android.ugc.live.feed.adapter.banner;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * Provider of LayoutInflater, for banner feed adapter only.
 */
public class InflaterProvider {
    static LayoutInflater createInflater(Context ctx) {
        boolean hookEnabled = false;
        // If reading the setting throws anything at all, the default inflater is used.
        try {
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
            // ignore
        }
        return hookEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(ctx)
                : LayoutInflater.from(ctx);
    }
}
