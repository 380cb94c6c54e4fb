/*
 * Runs a mini app click: first the listener's handleClick, then ActionLogger.onViewClick for the
 * clicked view with false.
 */
package com.ss.android.chat.message.miniapp;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MiniAppClickLancet {
    public MiniAppClickLancet() {
    }

    public static void clickView(MiniAppClickListener clickListener, View view) {
        clickListener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
