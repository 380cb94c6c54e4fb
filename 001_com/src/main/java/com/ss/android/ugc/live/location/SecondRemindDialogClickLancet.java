/*
 * Click hook for the reminder dialog's second listener: it runs that listener's click handler on
 * the view, then reports the click to ActionLogger; the listener argument is not used.
 */
package com.ss.android.ugc.live.location;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SecondRemindDialogClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LocationOpenRemindDialog.SecondClickListener listener, View view) {
        com.ss.android.ugc.live.location.LocationOpenRemindDialog$initViews$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
