/*
 * Click hook for DeleteTvClickListener that calls onClickTwin before logging the view through
 * ActionLogger, plus a helper that shows a dialog.
 */
package com.ss.android.group.info;

import android.app.Dialog;
import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class GroupInfoClick8Lancet {

    /**
     * Any Throwable thrown by show() is caught and discarded, so it never reaches the caller.
     */
    static void showDialogSafely(Dialog dialog) {
        try {
            dialog.show();
        } catch (Throwable throwable) {
            //ignore
        }
    }

    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GroupInfoFragment.DeleteTvClickListener obj, View view) {
                obj.onClickTwin(view);ActionLogger.onViewClick(view, false);
    }
}
