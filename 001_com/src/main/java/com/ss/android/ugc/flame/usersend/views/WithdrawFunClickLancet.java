/*
 * Runs the withdraw-fun click handler
 * FlameWithdrawMoneyViewHolder$bind$onClickFun$1__onClick$___twin___ for the clicked view, then
 * records the click with ActionLogger. A handler that throws skips the log.
 */
package com.ss.android.ugc.flame.usersend.views;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class WithdrawFunClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FlameWithdrawMoneyViewHolder.WithdrawFunClickListener _this, View it) {
        com.ss.android.ugc.flame.usersend.views.FlameWithdrawMoneyViewHolder$bind$onClickFun$1__onClick$___twin___(it);
        ActionLogger.onViewClick(it, false);
    }
}
