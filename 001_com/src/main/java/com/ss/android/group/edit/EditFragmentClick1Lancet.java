/*
 * Click hook for BaseEditFragment.InitViewClick1 that runs onClickTwin on the view first, then
 * logs it through ActionLogger.onViewClick.
 */
package com.ss.android.group.edit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class EditFragmentClick1Lancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(BaseEditFragment.InitViewClick1 obj, View view) {
                obj.onClickTwin(view);ActionLogger.onViewClick(view, false);
    }
}
