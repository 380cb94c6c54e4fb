/*
 * Click hook for AlbumWidget's gallery entry: after the twin click call, it reports the view click
 * to ActionLogger.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AlbumClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AlbumWidget$2 call, View view) {
        com.ss.android.ugc.live.tools.widget.AlbumWidget$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
