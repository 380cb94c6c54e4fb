package com.ss.android.chat.message.popup;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Running in `DismissClickListener.onClick(View v)` introduce the byte code below
 *
 * `DismissClickLancet.onClickView(this, v)`
 *
 * @see DismissClickListener#onClick(View)
 */
public class DismissClickLancet {
    /**
     * The dismiss handler runs first, then the click is logged, so a throwing handler skips the
     * log.
     */
    public static void onClickView(DismissClickListener listener, android.view.View view) {
        listener.invokeDismissClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
