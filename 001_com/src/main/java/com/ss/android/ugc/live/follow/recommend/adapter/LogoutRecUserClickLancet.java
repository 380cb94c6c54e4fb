/*
 * Static hook for FollowLogoutRecUserViewHolder taps. It logs to ActionLogger only after the
 * holder's twin click method returns, so an exception in the handler skips the log.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LogoutRecUserClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FollowLogoutRecUserViewHolder holder, View view) {
        holder.FollowLogoutRecUserViewHolder__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
