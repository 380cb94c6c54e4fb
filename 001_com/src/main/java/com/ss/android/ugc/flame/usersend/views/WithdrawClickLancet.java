/*
 * Runs the withdraw click handler FlameWithdrawMoneyViewHolder$bind$2__onClick$___twin___ for the
 * clicked view, then records the click with ActionLogger. Logging happens only after the handler
 * returns normally.
 */
package com.ss.android.ugc.flame.usersend.views;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class WithdrawClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlameWithdrawMoneyViewHolder.WithdrawClickListener _this, View it) {
        com.ss.android.ugc.flame.usersend.views.FlameWithdrawMoneyViewHolder$bind$2__onClick$___twin___(it);
        ActionLogger.onViewClick(it, false);
    }
}
