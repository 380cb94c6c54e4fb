/*
 * Runs a social user row's own click handling first and then reports the clicked view to
 * ActionLogger. Logging happens only after the row has reacted to the click.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FollowSocialUserViewHolder holder, View view) {
        // The row's own click handling runs first.
        holder.FollowSocialUserViewHolder__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
