/*
 * A click listener whose real body calls MusicWidget.onPendantClick. onClick reaches that body
 * only through MusicWidgetClick10Hook, which calls the twin method first and then logs the click.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class MusicWidgetClick10Listener implements View.OnClickListener {
    private final MusicWidget owner;

    MusicWidgetClick10Listener(MusicWidget owner) {
        this.owner = owner;
    }

    /**
     * Holds the real click body; calling it directly would skip the click log.
     */
    public void MusicWidget$$Lambda$10__onClick$___twin___(View view) {
        this.owner.onPendantClick(view);
    }

    @Override
    public void onClick(View view) {
        MusicWidgetClick10Hook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
