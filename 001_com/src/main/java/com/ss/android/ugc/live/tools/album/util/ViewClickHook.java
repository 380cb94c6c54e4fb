/*
 * Runs the listener's own click handler on the view first, then reports that same view to
 * ActionLogger as a click.
 */
package com.ss.android.ugc.live.tools.album.util;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickHook {
    public static void onClickView(CutRotateManager.ViewClickListener instance, View v) {
        instance.CutRotateManager$init$2__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
