/*
 * Chooses the LayoutInflater for the movie adapter. When the inflater hook setting is on, it
 * builds a LifecycleAsyncInflater.PrefixedLayoutInflater for the context.
 */
package com.ss.android.ugc.live.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MovieLayoutInflaterFactory {

    static LayoutInflater createLayoutInflater(Context context) {
        boolean hookLayoutInflater = false;
        try {
            // If reading the setting throws anything, the flag stays false and the adapter's own
            // inflater is returned instead.
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        // Without the hook setting, the adapter's own inflater is used.
        LayoutInflater layoutInflater = hookLayoutInflater ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                MovieAdapter.access$600(context);
        return layoutInflater;
    }
}
