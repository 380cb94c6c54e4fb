/*
 * Static helpers that the sticker adapter calls to create its inflater and to handle clicks.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class NewSitckerRecyclerAdapter$_lancet {
    private NewSitckerRecyclerAdapter$_lancet() {
    }

    /**
     * Returns the prefixed async inflater only when the HOOK_LAYOUT_INFLATER setting reads true.
     * Any Throwable while reading the setting leaves the flag false and falls back to
     * LayoutInflater.from.
     */
    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
        boolean shouldInit = false;
        try {
            shouldInit = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignore) {
            //ignore
        }
        return shouldInit ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NewSitckerRecyclerAdapter newSitckerRecyclerAdapter, View v){
        // The adapter's own click handling runs first, and then ActionLogger records the click on
        // the same view.
        newSitckerRecyclerAdapter.NewSitckerRecyclerAdapter__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }


}
