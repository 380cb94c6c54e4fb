/*
 * Runs the icon collection's share-click handler for a view first, then logs that click through
 * ActionLogger with false as its second argument.
 */
package com.ss.android.ugc.live.follow.publish.d;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ShareClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ShareIconLayout2.IconCollection target, View paramView) {
        target.AbsShareIconLayout$IconImgCollection__onClick$___twin___(paramView);
        ActionLogger.onViewClick(paramView,false);
    }
}
