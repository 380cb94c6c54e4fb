/*
 * Runs the circle click action first, then reports the same view click to ActionLogger.
 */
package com.ss.android.chat.message.circle;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
    public static void onClickView(CircleClickListener l, View view) {
        l.onCircleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
