/*
 * Picks the layout inflater for a context: a new PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting reads true, otherwise the one from LayoutInflater.from.
 */
package com.ss.android.ugc.live.at;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater.PrefixedLayoutInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ChatHashTagInflater {

    static LayoutInflater createInflater(Context context) {
        // Starts as false so that any Throwable thrown while reading the setting leaves the
        // default inflater in place.
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            // setting not readable: fall back to the default inflater
        }
        return hook ? new PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }
}
