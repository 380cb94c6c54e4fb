/*
 * Chooses the LayoutInflater that the search history adapter inflates its rows with. It reads a
 * boolean quality setting and treats any failure to read it as false. When the setting is true it
 * returns a LifecycleAsyncInflater instance, otherwise the platform inflater for the context.
 */
package com.ss.android.ugc.live.shortvideo.ksong.list;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class KSongSearchHistoryAdapter$_lancet {
    private KSongSearchHistoryAdapter$_lancet() {}

    // Uses the lifecycle-aware inflater when the layout inflater hook setting is on.
    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(
            Context context) {
        boolean value = false;
        // Any Throwable from reading the setting is swallowed, so a broken setting falls back to
        // the plain inflater instead of failing row creation.
        try {
            value = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable t) {
        }

        return value ? new LifecycleAsyncInflater.a_2(context) :
                LayoutInflater.from(context);
    }
}
