package com.ss.android.chat.at.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ShareClickTracer {
    public static void onClickView(ShareClickListener listener, View view) {
        // The share action runs first, and only after it returns is the click reported to
        // ActionLogger.
        listener.invokeOnShareClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
