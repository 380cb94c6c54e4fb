/*
 * Runs FollowEmptyRecommendUserViewHolder's twin onClick handler, which opens or passes on a
 * tapped cover, then logs the click with ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FollowEmptyRecommendUserClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FollowEmptyRecommendUserViewHolder viewHolder, View view) {
        viewHolder.FollowEmptyRecommendUserViewHolder__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
