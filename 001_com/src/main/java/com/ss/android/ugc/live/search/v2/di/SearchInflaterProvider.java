/*
 * Chooses the LayoutInflater for search screens from a quality setting: a prefixed lifecycle
 * inflater when the hook flag is on, otherwise SearchResultModule.defaultInflater.
 */
package com.ss.android.ugc.live.search.v2.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SearchInflaterProvider {
    static LayoutInflater create(Context context) {
        boolean hookEnabled = false;
        // Any error while reading the setting leaves the flag false, so the default inflater is
        // used.
        try {
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignored) {
        }
        return hookEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : SearchResultModule.defaultInflater(context);
    }
}
