/*
 * Picks the LayoutInflater for category rows: a LifecycleAsyncInflater.PrefixedLayoutInflater when
 * the HOOK_LAYOUT_INFLATER setting is on, otherwise the platform default.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

class MusicClassifyListAdapterLancet {

    private MusicClassifyListAdapterLancet() {
    }

    static LayoutInflater from(Context context) {
        boolean open;
        // Any Throwable thrown while reading the setting counts as off, so inflation falls back to
        // LayoutInflater.from.
        try {
            open = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            open = false;
        }

        if (open) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return LayoutInflater.from(context);
        }
    }
}
