package com.bytedance.dataplatform.panel;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Runs the reset button's handler first, then reports the click to ActionLogger.
 */
public class ExperimentDialogConfirmClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ExperimentDialog$1 self, View view) {
        com.bytedance.dataplatform.panel.ExperimentDialog$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
