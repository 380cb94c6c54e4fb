package com.ss.android.ugc.live.tools.edit.view.caption;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Static hook called by click listeners so clicks reach ActionLogger.
 */
public class OperationContextLancet {
    /**
     * click the view
     *
     * @param view The specified view
     */
    public static void onClickView(View view) {
        ActionLogger.onViewClick(view, false);
    }
   
}
