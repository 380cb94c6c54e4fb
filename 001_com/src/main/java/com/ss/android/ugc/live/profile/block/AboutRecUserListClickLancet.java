/*
 * Handles a dislike click by running the listener's onDislikeClick first, then logging the view
 * click through ActionLogger.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AboutRecUserListClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AboutRecUserListClickListener outClass,View view){
        outClass.onDislikeClick(view);
        ActionLogger.onViewClick(view,false);
    }
}
