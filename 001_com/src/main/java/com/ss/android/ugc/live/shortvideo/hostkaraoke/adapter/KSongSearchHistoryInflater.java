/*
 * Picks the inflater for the search history rows: a PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER quality setting is on, otherwise the context's standard LayoutInflater.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class KSongSearchHistoryInflater {
    private KSongSearchHistoryInflater() {
    }

    static LayoutInflater from(Context context) {
        boolean openHook = false;
        // Any failure while reading the setting falls back to the standard inflater.
        try {
            openHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable t) {
            openHook = false;
        }
        if (openHook) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }

        return LayoutInflater.from(context);
    }
}
