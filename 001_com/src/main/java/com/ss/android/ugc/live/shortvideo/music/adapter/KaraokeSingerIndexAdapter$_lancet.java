/*
 * Picks the LayoutInflater that KaraokeSingerIndexAdapter uses for its item layout, based on a
 * quality setting.
 */
package com.ss.android.ugc.live.shortvideo.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class KaraokeSingerIndexAdapter$_lancet {
    private KaraokeSingerIndexAdapter$_lancet() {
    }

    // Uses the lifecycle inflater when the layout-inflater hook setting is on
    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
        boolean enable = false;
        try {
            enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable ignored) {

        }
        return enable ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }
}
