/*
 * Calls the SetDebugInfoClickListener's handleClick first, then logs the view click via
 * ActionLogger with false.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SetDebugInfoClickLancet {
    public static void onClickView(SetDebugInfoClickListener listener, View view) {
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
