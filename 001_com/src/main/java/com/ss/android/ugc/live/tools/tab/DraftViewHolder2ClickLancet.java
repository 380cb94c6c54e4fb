/*
 * Handles the second draft-cell click by first running the named click body and then reporting the
 * clicked view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.tools.tab;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DraftViewHolder2ClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(DraftListAdapter.DraftViewHolder.DraftCellClickListener2 bridge, View view) {
        com.ss.android.ugc.live.tools.tab.DraftListAdapter$DraftViewHolder$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
