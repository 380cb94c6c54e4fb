/*
 * Runs the listener's ___twin___ click method for the view, then records the click through
 * ActionLogger.onViewClick with false as its second argument.
 */
package com.ss.android.ugc.live.follow.minorcontrol;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ClickLancet {
    public static void onClickView(PushRecheckDialogConfig.MinorControlClickListener minorControlClickListener, View view) {
        minorControlClickListener.FollowMinorControlFragment$onActivityCreated$1__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }
}
