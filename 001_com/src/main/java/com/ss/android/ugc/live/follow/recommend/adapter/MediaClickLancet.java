/*
 * Static hook called from FollowRecMediaClickListener.onClick. It runs the listener's twin method,
 * which forwards to the media holder's cover click, and logs the view click only after that
 * returns.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MediaClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FollowRecMediaClickListener listener, View view) {
        listener.FollowRecMediaViewHolder$$Lambda$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
