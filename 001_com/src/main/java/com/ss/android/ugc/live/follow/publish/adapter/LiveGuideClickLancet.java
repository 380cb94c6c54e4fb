/*
 * Runs a live-guide click through its listener first, then records the clicked view with
 * ActionLogger.
 */
package com.ss.android.ugc.live.follow.publish.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * <p>操作插桩, 埋点专用
 * </p>
 */

public class LiveGuideClickLancet {

    public static void onClickView(LiveGuideClickListener listener, View view) {
        listener.dispatchClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
