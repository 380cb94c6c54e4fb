/*
 * Runs the listener's own click action first, then reports the same view to ActionLogger with
 * false.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.view.View;

public class CameraCutClickLancet15 {
    public static void onClickView(CameraCutClickListener15 listener, View v) {
        listener.invokeOnClick(v);
        com.ss.android.ugc.core.analytics.ActionLogger.onViewClick(v, false);
    }
}
