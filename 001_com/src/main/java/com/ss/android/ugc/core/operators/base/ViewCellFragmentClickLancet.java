package com.ss.android.ugc.core.operators.base;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewCellFragmentClickLancet {
    // Runs the original onClick of the operator, then records the click.
    public static void  com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ViewCellFragmentOperator viewCellFragmentOperator, View v) {
        viewCellFragmentOperator.ViewCellFragmentOperator__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
