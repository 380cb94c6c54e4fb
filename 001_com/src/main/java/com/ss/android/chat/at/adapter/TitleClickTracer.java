package com.ss.android.chat.at.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class TitleClickTracer {
    public static void onClickView(TitleClickListener listener, View view) {
        // The title action runs first, and only after it returns is the click reported to
        // ActionLogger.
        listener.invokeOnTitleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
