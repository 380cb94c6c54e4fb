/*
 * Lets the item listener handle the click first, then reports it to ActionLogger; a throwing
 * handler skips the report.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchResultV2ItemClickLancet {
    public static void onClickView(SearchResultV2ItemClickListener listener, View view) {
        listener.handleClick(view);
        ActionLogger.onViewClick(view,false);
    }
}
