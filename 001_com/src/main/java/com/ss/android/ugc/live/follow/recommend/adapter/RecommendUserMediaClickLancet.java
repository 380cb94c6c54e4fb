/*
 * For media taps, the view is passed to the static twin onClick method of the bindMedia lambda
 * class, then ActionLogger.onViewClick logs it.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RecommendUserMediaClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(RecommendUserMediaListener listener, View view) {
        com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserViewHolder$bindMedia$$inlined$let$lambda$1$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
