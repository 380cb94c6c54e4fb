/*
 * Runs the dialog's cancel handling first and only then reports the click to ActionLogger, so the
 * callback and dismiss happen before logging.
 */
package com.ss.android.ugc.live.profile.myprofile;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CancelClickLancet {
    public static void onClickView(ProfileConfirmDialog.CancelClickListener o, View view) {
        o.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
