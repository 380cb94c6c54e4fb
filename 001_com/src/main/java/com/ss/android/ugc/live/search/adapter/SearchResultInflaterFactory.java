/*
 * Picks the LayoutInflater used for search result rows, either the plain inflater for the context
 * or a lifecycle-aware prefixed one.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SearchResultInflaterFactory {
    // The lifecycle-aware inflater is used only when the quality setting turns the hook on.
    static LayoutInflater createInflater(Context context) {
        boolean open;
        // Any Throwable while reading the setting, not only a missing value, falls back to the
        // plain inflater.
        try {
            open = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            open = false;
        }

        if (open) {
            // A new PrefixedLayoutInflater is built for the given context on each call. Nothing is
            // cached here.
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
