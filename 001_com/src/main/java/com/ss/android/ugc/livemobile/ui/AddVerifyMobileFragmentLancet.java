package com.ss.android.ugc.livemobile.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AddVerifyMobileFragmentLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(AddVerifyMobileFragment instance, View view) {
        // If handleClick throws, the click is not reported, because logging comes after it.
        instance.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
