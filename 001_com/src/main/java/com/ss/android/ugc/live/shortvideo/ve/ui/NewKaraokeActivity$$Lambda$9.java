/*
 * Click listener tied to one NewKaraokeActivity; onClick routes through
 * NewKaraokeActivity$$Lambda$9$_lancet, which runs the twin method below for the activity's
 * handler and then logs the click.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.view.View;

final /* synthetic */ class NewKaraokeActivity$$Lambda$9 implements View.OnClickListener {
    private final NewKaraokeActivity arg$1;

    NewKaraokeActivity$$Lambda$9(NewKaraokeActivity newKaraokeActivity) {
        this.arg$1 = newKaraokeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NewKaraokeActivity$$Lambda$9$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    /**
     * Calls only _lambda$initTasksAndViews$9$NewKaraokeActivity with the view; the helper adds the
     * logging.
     */
    public void NewKaraokeActivity$$Lambda$9__onClick$___twin___(View view) {
        this.arg$1._lambda$initTasksAndViews$9$NewKaraokeActivity(view);
    }
}
