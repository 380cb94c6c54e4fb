package com.bytedance.android.live.core.paging.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the retry delegate first, then records the click on the view through ActionLogger.
 */
public class LancetClickHooks {
    public static void onClickView(ErrorRetryClickListener listener, View paramView) {
        listener.onClickDelegate(paramView);
        ActionLogger.onViewClick(paramView, false);
    }
}
