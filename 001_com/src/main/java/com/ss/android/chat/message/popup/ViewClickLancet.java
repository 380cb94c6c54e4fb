package com.ss.android.chat.message.popup;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Running in `ActionClickListener.onClick(View v)` introduce the byte code below
 *
 * `ViewClickLancet.onClickView(this, v)`
 *
 * @see ActionClickListener#onClick(View)
 */
public class ViewClickLancet {
    /**
     * The listener runs first, then the click is logged, so a throwing handler skips the log.
     */
    public static void onClickView(ActionClickListener listener, android.view.View view) {
        listener.invokeActionClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
