/*
 * Picks a LayoutInflater for the context. When the HOOK_LAYOUT_INFLATER quality setting reads
 * true, it builds a LifecycleAsyncInflater.PrefixedLayoutInflater; otherwise it returns the
 * context's standard inflater. Any Throwable thrown while reading the setting falls back to the
 * standard one.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterFactory {

    static LayoutInflater createInflater(Context context) {
        boolean optimize = false;
        try {
            optimize = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {

        }
        return optimize ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
