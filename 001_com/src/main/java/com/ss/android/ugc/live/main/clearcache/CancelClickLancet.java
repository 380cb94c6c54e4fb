/*
 * Passes a close-button click to its listener first, then records the click with the action
 * logger.
 */
package com.ss.android.ugc.live.main.clearcache;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CancelClickLancet {
    public static void onClickView(CancelClickListener listener, View view) {
        listener.dispatchClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
