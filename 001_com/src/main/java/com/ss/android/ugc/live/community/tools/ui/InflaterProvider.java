/*
 * Chooses the inflater for the community tools UI: a lifecycle-aware prefixed async inflater when
 * the HOOK_LAYOUT_INFLATER setting is on, otherwise the context's standard one.
 */
package com.ss.android.ugc.live.community.tools.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    static LayoutInflater createInflater(Context ctx) {
        boolean useAsync = false;
        try {
            // Any failure reading the setting leaves useAsync false, so the standard inflater is
            // used.
            useAsync = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }

        return useAsync ? new LifecycleAsyncInflater.PrefixedLayoutInflater(ctx) :
                LayoutInflater.from(ctx);
    }
}
