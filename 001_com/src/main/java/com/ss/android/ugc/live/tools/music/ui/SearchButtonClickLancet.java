/*
 * Calls the search listener's handleClick first, then hands the clicked view to
 * ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchButtonClickLancet {
    public static void onClickView(SearchButtonClickListener searchButtonClickListener, View view) {
        searchButtonClickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
