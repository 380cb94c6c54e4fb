package com.ss.android.ugc.live.tools.music.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Static counterpart of the click wrappers: handling first, then reporting.
 */
public class OperationContextLancet {
    // Runs the listener's own click handling, then reports the click
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CollectClickListener _this, View view) {
        _this.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
