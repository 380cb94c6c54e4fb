/*
 * Forwards a music button click to MusicWidget.onMusicButtonClick, then has ActionLogger record
 * it.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class MusicWidgetClickListener implements View.OnClickListener {
    private final MusicWidget widget;

    MusicWidgetClickListener(MusicWidget widget) {
        this.widget = widget;
    }

    public void onClickTwin(View view) {
        widget.onMusicButtonClick(view);
    }

    @Override
    public void onClick(View view) {
        // The click goes through MusicWidgetClickLancetTwin, whose parameter type is this
        // listener, and it logs only after the handler returns.
        MusicWidgetClickLancetTwin.onClickView(this, view);
    }
}
