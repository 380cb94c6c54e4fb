/*
 * Forwards the click to the view listener's twin method first and only then logs it with
 * ActionLogger.onViewClick.
 */
package com.ss.android.ugc.live.tools.hashtag;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class InitViewClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(HashtagSearchActivityV2.InitViewClickListener listener, View view) {
        listener.HashtagSearchActivityV2$initView$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
