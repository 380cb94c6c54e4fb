/*
 * Routes a GRView click: the view's own handler runs first, then ActionLogger records the click.
 */
package com.ss.android.ugc.live.search.v2.view.customviews;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void onClickView(GRView grView, View view) {
        grView.onClickOrigin(view);
        ActionLogger.onViewClick(view,false);
    }
}
