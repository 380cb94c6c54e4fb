package com.ss.android.ugc.live.profile.edit;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class OpenClickLancet {
    // Runs the listener's own click handling, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(GuideEditProfileDialog.OpenClickListener listener,View view){
        // Cancel and opening the editor both happen before the view click is reported.
        listener.onOpenClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
