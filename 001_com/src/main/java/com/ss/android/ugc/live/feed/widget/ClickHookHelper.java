/*
 * Runs the tab listener's click handling first, then records the click with the action logger.
 */
package com.ss.android.ugc.live.feed.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickHookHelper {
    public static void onClickView(TabClickListener listener, View view) {
        listener.handleClick(view);

        ActionLogger.onViewClick(view, false);
    }
}
