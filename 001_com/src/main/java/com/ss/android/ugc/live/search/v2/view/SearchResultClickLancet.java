/*
 * Runs the listener's handleClick and then logs the click with ActionLogger; a handler that throws
 * skips the log.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchResultClickLancet {
    public static void onClickView(SearchResultClickListener listener,View view)
    {
        listener.handleClick(view);
        ActionLogger.onViewClick(view,false);
    }
}
