/*
 * Click listener tied to one NewKaraokeActivity; onClick does not call the activity itself but
 * passes this listener and the view to a static helper in NewKaraokeActivity$$Lambda$6$_lancet.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.view.View;

final /* synthetic */ class NewKaraokeActivity$$Lambda$6 implements View.OnClickListener {
    private final NewKaraokeActivity arg$1;

    NewKaraokeActivity$$Lambda$6(NewKaraokeActivity newKaraokeActivity) {
        this.arg$1 = newKaraokeActivity;
    }

    @Override
    public void onClick(View view) {
        NewKaraokeActivity$$Lambda$6$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    /**
     * Runs only the activity's _lambda$initTasksAndViews$6$NewKaraokeActivity handler with the
     * clicked view; no logging happens here.
     */
    public void NewKaraokeActivity$$Lambda$6__onClick$___twin___(View view) {
        this.arg$1._lambda$initTasksAndViews$6$NewKaraokeActivity(view);
    }
}
