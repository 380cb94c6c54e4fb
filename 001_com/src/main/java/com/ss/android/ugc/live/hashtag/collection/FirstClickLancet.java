package com.ss.android.ugc.live.hashtag.collection;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * The handler runs before logging, so a handler that throws skips the log call.
 */
public class FirstClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(FirstClickListener listener, View view) {
        final View view1 = view;

        listener.onHashTagTabClick(view1);
        ActionLogger.onViewClick(view, false);
    }
}
