/*
 * Forwards ChargeDealClickListener clicks to its handleClick first, then records the view with
 * ActionLogger.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ChargeDealClickLancet {
    public static void onClickView(ChargeDealClickListener host, View view) {
        host.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
