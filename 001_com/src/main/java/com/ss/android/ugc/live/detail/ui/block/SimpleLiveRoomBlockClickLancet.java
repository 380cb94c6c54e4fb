/*
 * Static click hook: calls the listener's onClickDelegate with the clicked view, then passes the
 * view to ActionLogger.onViewClick with false.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SimpleLiveRoomBlockClickLancet {
    public static void onClickView(SimpleLiveRoomClickListener simpleLiveRoomClickListener, View view) {
        simpleLiveRoomClickListener.onClickDelegate(view);
        ActionLogger.onViewClick(view, false);
    }
}
