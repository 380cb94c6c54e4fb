/*
 * Chooses the LayoutInflater for KSongMusicCommonListAdapter: the prefixed LifecycleAsyncInflater
 * variant when the HOOK_LAYOUT_INFLATER quality setting is on, and otherwise the context's
 * standard inflater.
 */
package com.ss.android.ugc.live.shortvideo.ksong.list;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class KSongMusicCommonListAdapterLancetHelper {

    private KSongMusicCommonListAdapterLancetHelper() {
    }

    // Uses the lifecycle-aware inflater when the layout inflater hook setting is on
    static LayoutInflater from(Context context) {
        if (isHookInflaterEnable()) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }

    private static boolean isHookInflaterEnable() {
        try {
            return QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            return false;
        }
    }
}
