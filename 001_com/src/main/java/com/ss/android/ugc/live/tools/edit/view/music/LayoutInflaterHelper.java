/*
 * Picks the LayoutInflater that MusicListAdapter uses for its rows: the lifecycle-aware prefixed
 * inflater when the HOOK_LAYOUT_INFLATER quality setting is on, otherwise the context's standard
 * inflater.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterHelper {

    static LayoutInflater createInflater(Context context) {
        // Starts as false, so the standard inflater is the default.
        boolean enableAsyncInflate = false;
        try {
            // Any Throwable thrown while reading the setting leaves the flag false.
            enableAsyncInflate = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        }catch (Throwable e) {
            // setting unavailable: fall back to the default inflater
        }
        return enableAsyncInflate ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
