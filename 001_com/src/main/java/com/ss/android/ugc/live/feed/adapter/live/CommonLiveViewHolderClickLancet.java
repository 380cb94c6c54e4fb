/*
 * Static hook for a common live cell click: it calls the listener's handler, which opens the live
 * room, then reports the click via ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CommonLiveViewHolderClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CommonLiveViewHolderClickListener commonLiveViewHolderClickListener, View view) {
        commonLiveViewHolderClickListener.CommonLiveViewHolder$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }
}
