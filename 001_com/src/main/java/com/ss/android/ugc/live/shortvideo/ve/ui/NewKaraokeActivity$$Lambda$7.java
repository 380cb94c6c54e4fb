/*
 * Click listener tied to one NewKaraokeActivity; onClick goes through
 * NewKaraokeActivity$$Lambda$7$_lancet, which calls the twin method below to run the activity's
 * handler and then logs the click with ActionLogger.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.view.View;

final /* synthetic */ class NewKaraokeActivity$$Lambda$7 implements View.OnClickListener {
    private final NewKaraokeActivity arg$1;

    NewKaraokeActivity$$Lambda$7(NewKaraokeActivity newKaraokeActivity) {
        this.arg$1 = newKaraokeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NewKaraokeActivity$$Lambda$7$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    /**
     * Runs only the activity handler; the logging step lives in the helper, after this call.
     */
    public void NewKaraokeActivity$$Lambda$7__onClick$___twin___(View view) {
        this.arg$1._lambda$initTasksAndViews$7$NewKaraokeActivity(view);
    }
}
