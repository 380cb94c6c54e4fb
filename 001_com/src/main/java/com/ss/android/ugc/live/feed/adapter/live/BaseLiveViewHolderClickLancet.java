/*
 * Static hook for a live feed cell click that runs the click handling for the view, then records
 * the click through ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class BaseLiveViewHolderClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BaseLiveViewHolderClickListener baseLiveViewHolderClickListener, View view) {
        com.ss.android.ugc.live.feed.adapter.live.BaseLiveViewHolder$$Lambda$4__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }
}
