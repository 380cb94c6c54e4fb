/*
 * Runs the receive rank view holder's comment jump click handler on the listener, then records the
 * click with ActionLogger.
 */
package com.ss.android.ugc.flame.rank.viewholders;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RankReceiveClickHook {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlameRankReceiveViewHolder.CommentJumpClickListener commentJumpClickListener, View view) {
        // The handler runs first, so if it throws, the following log call does not happen.
        commentJumpClickListener.FlameRankReceiveViewHolder$setCommentDes$jumpProfileClick$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
