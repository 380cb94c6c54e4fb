/*
 * Runs a FunctionClickListener's click handling for a view, then reports that click through
 * ActionLogger.onViewClick with false, once the handler returns normally.
 */
package com.ss.android.ies.userverify.ui.minorcontrol;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class MinorZhimaVerifyClickLancet {

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(FunctionClickListener listener, View view) {
        listener.MinorZhimaVerifyFragment$inlined$sam$i$android_view_View_OnClickListener$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
