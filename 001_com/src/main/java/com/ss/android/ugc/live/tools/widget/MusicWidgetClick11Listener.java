/*
 * A click listener whose twin method calls MusicWidget.onCloseClick. onClick hands the listener
 * and the view to MusicWidgetClickLancet rather than calling the twin method itself.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class MusicWidgetClick11Listener implements View.OnClickListener {
    private final MusicWidget owner;

    MusicWidgetClick11Listener(MusicWidget owner) {
        this.owner = owner;
    }

    /**
     * Holds the body that forwards to MusicWidget.onCloseClick.
     */
    public void MusicWidget$$Lambda$11__onClick$___twin___(View view) {
        this.owner.onCloseClick(view);
    }

    @Override
    public void onClick(View view) {
        MusicWidgetClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
