/*
 * Picks the LayoutInflater for a context: a LifecycleAsyncInflater.PrefixedLayoutInflater when
 * HOOK_LAYOUT_INFLATER reads true, otherwise the inflater from
 * MomentMineModule.CircleMineListFactory.access$600.
 */
package com.ss.android.ugc.live.moment.mine;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MineLayoutInflaterProvider {

    // Uses the lifecycle-aware inflater when the quality setting enables layout inflater hooking.
    static LayoutInflater createInflater(Context context) {
        boolean useTTPlayerEnabled = false;
        // Any Throwable while reading the setting is swallowed and leaves the flag false, so the
        // fallback inflater is used.
        try {
            useTTPlayerEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        return useTTPlayerEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(
                context) : MomentMineModule.CircleMineListFactory.access$600(context);
    }
}
