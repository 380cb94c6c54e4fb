/*
 * Calls the InnerClickListener's handler first and logs the view click with ActionLogger only
 * after it returns normally.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SearchResultInnerClickLancet {
    public static void onClickView(SearchResultActivity.InnerClickListener listener,View view)
    {
        listener.handleClick(view);
        ActionLogger.onViewClick(view,false);
    }
}
