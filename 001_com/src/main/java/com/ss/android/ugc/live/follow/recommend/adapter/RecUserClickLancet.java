package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Called from FollowRecUserViewHolder.onClick. If the handler throws, the report is skipped.
 */
public class RecUserClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FollowRecUserViewHolder holder, View view) {
        holder.FollowRecUserViewHolder__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
