/*
 * Runs the retry listener's handler first, then reports the click to ActionLogger.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {

    public static void onClickView(RetryClickListener listener, View view) {
        listener.handleClick(view);

        ActionLogger.onViewClick(view, false);
    }

}
