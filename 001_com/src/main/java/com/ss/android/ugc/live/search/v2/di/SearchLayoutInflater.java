/*
 * Picks the inflater for search rows from a quality setting: the prefixed lifecycle-async inflater
 * when the setting is true, the context's standard inflater otherwise.
 */
package com.ss.android.ugc.live.search.v2.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SearchLayoutInflater {

    static LayoutInflater createInflater(Context context) {
        boolean hook;
        // Any failure while reading the setting falls back to false.
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            hook = false;
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
