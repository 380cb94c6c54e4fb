/*
 * Static click hook for SharePopClickListener: runs its onClickDelegate, closing the share panel
 * if it is visible, then passes the view to ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet2 {
    public static void onClickView(SharePopClickListener sharePopClickListener, View view) {
        sharePopClickListener.onClickDelegate(view);
        ActionLogger.onViewClick(view, false);
    }
}
