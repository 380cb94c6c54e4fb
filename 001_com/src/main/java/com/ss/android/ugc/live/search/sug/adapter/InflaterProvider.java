/*
 * Chooses the inflater for suggestion views: PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER
 * setting is on, otherwise the platform inflater for the context.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    static LayoutInflater getInflater(Context context) {
        boolean hook;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            hook = false;
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
