/*
 * Runs the close listener's handler for a tap first, then logs the tapped view through
 * ActionLogger.
 */
package com.ss.android.ugc.live.feed.pendant;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CloseClickLancet {
    public static void onClickView(PendantCloseClickListener clickListener, View v) {
        clickListener.onCloseClick(v);
        ActionLogger.onViewClick(v, false);
    }

}
