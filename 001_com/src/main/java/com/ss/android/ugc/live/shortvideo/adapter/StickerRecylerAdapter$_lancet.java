/*
 * Holds the two hooks that StickerRecylerAdapter calls. One picks its LayoutInflater from the
 * HOOK_LAYOUT_INFLATER setting, falling back to LayoutInflater.from when the setting is false or
 * throws. The other wraps item clicks so that StickerRecylerAdapter__onClick$___twin___ runs
 * before ActionLogger records the view.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class StickerRecylerAdapter$_lancet {
    private StickerRecylerAdapter$_lancet() {
    }

    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
        boolean hookEnabled = false;
        try {
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable th) {
            // setting unavailable: fall back to the default inflater
        }
        return hookEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(StickerRecylerAdapter stickerRecylerAdapter, View view) {
        // This call reads the position tag and calls onClick(int), so selection work finishes
        // before the click is logged.
        stickerRecylerAdapter.StickerRecylerAdapter__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
