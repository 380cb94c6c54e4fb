package com.ss.android.chat.message.image;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickViewLancet {
    // Runs the click handler, then reports the click.
    public static void onClickView(ImageClickListener imageClickListener, View view) {
        imageClickListener.handleClick(view);
        // Logging runs after the handler, so an exception thrown there skips the log.
        ActionLogger.onViewClick(view, false);
    }
}
