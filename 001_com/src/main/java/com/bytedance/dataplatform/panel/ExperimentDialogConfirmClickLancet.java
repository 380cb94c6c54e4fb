/*
 * Used for ExperimentDialog's reset button: runs the handler first, then reports the click to
 * ActionLogger.onViewClick with false, skipped when the handler throws.
 */
package com.bytedance.dataplatform.panel;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ExperimentDialogConfirmClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(View.OnClickListener self, View view) {
        self.onClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
