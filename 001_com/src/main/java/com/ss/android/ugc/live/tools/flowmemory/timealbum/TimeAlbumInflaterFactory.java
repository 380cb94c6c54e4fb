/*
 * Picks the LayoutInflater for time album rows: PrefixedLayoutInflater when HOOK_LAYOUT_INFLATER
 * is true, or else whatever TimeAlbumAdapter.access$600 returns for the context.
 */
package com.ss.android.ugc.live.tools.flowmemory.timealbum;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class TimeAlbumInflaterFactory {

    // Uses the lifecycle inflater when the quality setting enables it.
    static LayoutInflater createInflater(Context context) {
        // Stays false if reading the setting throws, so any error falls back to the
        // TimeAlbumAdapter inflater.
        boolean hook=false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : TimeAlbumAdapter.access$600(context);
    }
}
