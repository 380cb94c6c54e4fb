package com.ss.android.ugc.circle.post.pictext.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickHook {
    // Runs the original click handling, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
            DebateRecommendAdapter.RecommendViewHolder.BindClickListener listener, View v) {
        listener.onClickTwin(v);
        // Logging runs only after onClickTwin returns normally; a throwing handler leaves the
        // click unlogged.
        ActionLogger.onViewClick(v, false);
    }
}
