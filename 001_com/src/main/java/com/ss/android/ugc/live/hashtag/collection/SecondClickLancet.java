package com.ss.android.ugc.live.hashtag.collection;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * The handler runs before logging, so a handler that throws skips the log call.
 */
public class SecondClickLancet {
    // Runs the original click handler, then reports the click.
    public static void onClickView(SecondClickListener listener, View view) {
        final View view1 = view;

        listener.onMusicTabClick(view1);
        ActionLogger.onViewClick(view, false);
    }
}
