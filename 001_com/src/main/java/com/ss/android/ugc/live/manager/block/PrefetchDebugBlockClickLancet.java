/*
 * Lets the PrefetchDebugBlockClickListener handle the click first, then logs it through
 * ActionLogger with the flag false.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PrefetchDebugBlockClickLancet {
    public static void onClickView(PrefetchDebugBlockClickListener listener, View view) {
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
