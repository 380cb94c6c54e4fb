/*
 * Click listener tied to one NewKaraokeActivity; each click goes through
 * NewKaraokeActivity$$Lambda$8$_lancet, which invokes the twin method below for the activity's
 * handler and then logs the view.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.view.View;

final /* synthetic */ class NewKaraokeActivity$$Lambda$8 implements View.OnClickListener {
    private final NewKaraokeActivity arg$1;

    NewKaraokeActivity$$Lambda$8(NewKaraokeActivity newKaraokeActivity) {
        this.arg$1 = newKaraokeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NewKaraokeActivity$$Lambda$8$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    /**
     * Forwards straight to _lambda$initTasksAndViews$8$NewKaraokeActivity; logging is left to the
     * helper that calls this.
     */
    public void NewKaraokeActivity$$Lambda$8__onClick$___twin___(View view) {
        this.arg$1._lambda$initTasksAndViews$8$NewKaraokeActivity(view);
    }
}
