/*
 * Runs a room card click: first the listener's handleClick, then ActionLogger.onViewClick for the
 * clicked view with false.
 */
package com.ss.android.chat.message.room;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public ViewClickLancet() {
    }

    public static void clickView(RoomClickListener clickListener, View view) {
        clickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
