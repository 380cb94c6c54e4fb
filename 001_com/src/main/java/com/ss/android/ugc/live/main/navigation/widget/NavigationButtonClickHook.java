/*
 * Runs the click handler for a NavigationButtonAreaWidget view and then reports that view to
 * ActionLogger.onViewClick with false as the second argument.
 */
package com.ss.android.ugc.live.main.navigation.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NavigationButtonClickHook {

    // Runs the listener's original click handler, then records the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(NavigationButtonAreaWidget.FunctionConsumer consumer, View view) {
        com.ss.android.ugc.live.main.navigation.widget.NavigationButtonAreaWidget$handleMessageTabBubble$1__onClick$___twin___(view);
        // Logging runs only after the handler returns, so a handler that throws skips it.
        ActionLogger.onViewClick(view, false);
    }
}
