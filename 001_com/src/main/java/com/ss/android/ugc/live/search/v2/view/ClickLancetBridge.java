/*
 * Runs the click body of a search result button's listener, then reports the same view click to
 * ActionLogger with false as its second argument.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancetBridge {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SearchResultV2ButtonClickListener listener, View v) {
        listener.SearchResultActivityV2$$Lambda$6__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
