/*
 * Static hook called from UserCardClickListener.onClick, so that a tap on a recommended-user card
 * runs the card click handler and is then reported to ActionLogger with false as the second
 * argument.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class UserCardClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(UserCardClickListener listener, View view) {
        com.ss.android.ugc.live.follow.recommend.adapter.FollowRecUserListHolder$1$$Lambda$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
