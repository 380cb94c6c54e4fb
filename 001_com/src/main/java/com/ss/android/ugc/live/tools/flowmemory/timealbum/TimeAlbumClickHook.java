package com.ss.android.ugc.live.tools.flowmemory.timealbum;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TimeAlbumClickHook {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(TimeAlbumAdapter$1 origin, View v) {
        // Logging follows the handler, so a handler that throws leaves the click unlogged.
        origin.TimeAlbumListAdapter$1__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
