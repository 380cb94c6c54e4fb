/*
 * Lets the AccountSwitchClickListener handle the click first, then records it with ActionLogger,
 * passing false.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class AccountSwitchClickLancet {
    public static void onClickView(AccountSwitchClickListener listener, View view) {
        listener.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
