/*
 * Sends a click on RealNameCheckActivity to its handleClick first, then reports the same view to
 * ActionLogger as a click.
 */
package com.ss.android.ugc.verify.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class RealNameCheckClickLancet {
    public static void onClickView(RealNameCheckActivity inst, View view) {
        inst.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
