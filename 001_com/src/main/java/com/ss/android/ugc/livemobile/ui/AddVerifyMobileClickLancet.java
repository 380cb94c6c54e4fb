package com.ss.android.ugc.livemobile.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * The handler runs first, so if it throws, the click is never logged.
 */
public class AddVerifyMobileClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(AddVerifyMobileClickListener listener, View subReSend) {
        listener.handleClick(subReSend);
        ActionLogger.onViewClick(subReSend, false);
    }
}
