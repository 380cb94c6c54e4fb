/*
 * Click path for member rows: the twin handler runs for the clicked view first. The view is then
 * passed to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.community.commumembers.views;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(CircleMemberClickListener impl, View v){
        com.ss.android.ugc.live.community.commumembers.views.CircleMemberItemViewHolder$$Lambda$0__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
