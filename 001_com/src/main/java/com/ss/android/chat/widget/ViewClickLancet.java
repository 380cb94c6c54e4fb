/*
 * Click hook for PushCloseClickListener that first runs the listener's original click handling,
 * then reports the click to ActionLogger.
 */
package com.ss.android.chat.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void onClickView(PushCloseClickListener pushCloseClickListener, View view) {
        pushCloseClickListener.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
