/*
 * Runs the listener's own click handling first and only afterwards logs the clicked view through
 * ActionLogger as a view click.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class FirstReceiveClickLancet {

    public static void onClickView(FirstReceiveClickListener listener, View view) {
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
