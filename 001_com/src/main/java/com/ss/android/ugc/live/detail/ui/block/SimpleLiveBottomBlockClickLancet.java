/*
 * Static click hook: runs the block's onClickDelegate with the clicked view first, then passes the
 * view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SimpleLiveBottomBlockClickLancet {
    public static void onClickView(DetailSimpleLiveBottomBlock detailSimpleLiveBottomBlock, View view) {
        detailSimpleLiveBottomBlock.onClickDelegate(view);
        ActionLogger.onViewClick(view, false);
    }
}
