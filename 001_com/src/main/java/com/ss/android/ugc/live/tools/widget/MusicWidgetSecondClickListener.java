/*
 * Forwards a click to MusicWidget.onPendantDismissClick, then has ActionLogger record it.
 */
package com.ss.android.ugc.live.tools.widget;

import android.view.View;

final class MusicWidgetSecondClickListener implements View.OnClickListener {
    private final MusicWidget widget;

    MusicWidgetSecondClickListener(MusicWidget widget) {
        this.widget = widget;
    }

    public void onClickTwin(View view) {
        widget.onPendantDismissClick(view);
    }

    @Override
    public void onClick(View view) {
        // The lancet calls onClickTwin first and logs only after it returns, so a handler that
        // throws skips the log.
        MusicWidgetSecondClickLancet.onClickView(this, view);
    }
}
