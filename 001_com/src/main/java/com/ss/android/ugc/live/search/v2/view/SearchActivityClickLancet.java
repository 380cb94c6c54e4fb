/*
 * Sends a search activity retry click to the listener's own click body, then records that click
 * with ActionLogger.onViewClick(view, false).
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchActivityClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(SearchActivityClickListener listener, View view) {
        listener.SearchActivityV2$$Lambda$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
