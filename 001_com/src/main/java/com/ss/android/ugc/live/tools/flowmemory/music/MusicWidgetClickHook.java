package com.ss.android.ugc.live.tools.flowmemory.music;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MusicWidgetClickHook {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlowMemoryMusicWidget$g origin, View v) {
        // Logging follows the handler, so a handler that throws leaves the click unlogged.
        origin.FlowMemoryMusicWidget$onCreate$6__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
