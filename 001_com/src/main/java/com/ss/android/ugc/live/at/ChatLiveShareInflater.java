/*
 * Returns a new PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality setting is on, and
 * the context's standard LayoutInflater otherwise.
 */
package com.ss.android.ugc.live.at;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater.PrefixedLayoutInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ChatLiveShareInflater {

    static LayoutInflater createInflater(Context context) {
        // The default of false covers every Throwable from the setting read, so a failed read
        // falls back to LayoutInflater.from.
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
