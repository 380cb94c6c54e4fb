package com.ss.android.ugc.core.operators.base;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewCellClickLancet {
  // Runs the original onClick of the operator, then records the click.
  public static void  com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ViewCellOperator viewCellOperator, View v) {
    viewCellOperator.ViewCellOperator__onClick$___twin___(v);
    // Logged only after the original handler returns; an exception there skips this record.
    ActionLogger.onViewClick(v, false);
  }
}
