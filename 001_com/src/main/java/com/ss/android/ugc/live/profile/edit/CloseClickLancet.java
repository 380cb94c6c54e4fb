package com.ss.android.ugc.live.profile.edit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class CloseClickLancet {
    // Runs the listener's own click handling, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GuideEditProfileDialog.CloseClickListener listener,View view){
        // The listener's cancel runs first; the view click is reported afterwards.
        listener.onCloseClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
