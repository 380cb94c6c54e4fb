/*
 * Static hook for the confirm button of ShareFailDialog: the dialog's own confirm handling runs
 * first, and only after it returns is the view click logged.
 */
package com.ss.android.ugc.live.tools.share.dialog;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ShareFailClickLancet {
    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(ShareFailDialog$1 dialog, View view) {
        com.ss.android.ugc.live.tools.share.dialog.ShareFailDialog$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
