/*
 * Runs the listener's dispatchClick first, reaching the dialog's open handler, then reports the
 * view to ActionLogger.
 */
package com.ss.android.ugc.live.live.ui.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OpenClickLancet {
    public static void onClickView(
            OpenClickListener listener, View v) {
        listener.dispatchClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
