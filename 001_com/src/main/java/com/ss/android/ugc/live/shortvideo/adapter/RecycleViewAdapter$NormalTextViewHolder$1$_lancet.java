/*
 * Runs a click on a RecycleViewAdapter thumbnail in a fixed order:
 * RecycleViewAdapter$NormalTextViewHolder$1__onClick$___twin___ first, then
 * ActionLogger.onViewClick with the clicked view and false, so the click is logged after its own
 * body.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RecycleViewAdapter$NormalTextViewHolder$1$_lancet {
    private RecycleViewAdapter$NormalTextViewHolder$1$_lancet() {
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RecycleViewAdapter$NormalTextViewHolder$1 listener, View view) {
        com.ss.android.ugc.live.shortvideo.adapter.RecycleViewAdapter$NormalTextViewHolder$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
