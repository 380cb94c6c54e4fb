/*
 * Runs the listener's click handler for the given view, then reports that same click to
 * ActionLogger.
 */
package com.ss.android.ugc.live.flame.usergrade.icon;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancetHelper {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(UserGradeClickListener listener, View view) {
        // The handler runs first; if it throws, ActionLogger is never called for this click.
        listener.UserGradeIconShowOperator$addUserGradeIcon$userGradeClick$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
