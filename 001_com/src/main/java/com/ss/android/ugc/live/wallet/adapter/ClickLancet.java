/*
 * Wraps the adapter click listener's twin onClick: runs the original click handling for the view
 * first, then reports that click to ActionLogger.
 */
package com.ss.android.ugc.live.wallet.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ReChargeListAdapter.ClickListener listener, View v) {
        listener.ReChargeListAdapter$onBindViewHolder$3__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
