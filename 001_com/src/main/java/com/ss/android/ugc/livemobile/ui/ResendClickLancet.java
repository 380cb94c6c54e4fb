package com.ss.android.ugc.livemobile.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ResendClickLancet {

    /** Runs the click handler, then reports the click. */
    public static void onClickView(VerifyOldMobileFragment.ResendClickListener listener, View view) {
        listener.handleClick(view);

        ActionLogger.onViewClick(view, false);
    }
}
