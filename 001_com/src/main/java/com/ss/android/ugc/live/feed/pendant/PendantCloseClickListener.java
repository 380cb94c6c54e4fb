/*
 * Handles taps on a pendant's close icon. A tap goes through CloseClickLancet, which then hides
 * the held pendant view and stores the close time.
 */
package com.ss.android.ugc.live.feed.pendant;

import android.view.View;

final class PendantCloseClickListener implements View.OnClickListener {
    private final View view;

    PendantCloseClickListener(View pendantView) {
        this.view = pendantView;
    }

    @Override
    public void onClick(View v) {
        CloseClickLancet.onClickView(this, v);
    }

    public void onCloseClick(View v) {
        PendantServiceImpl.hideAndRecordClose(view, v);
    }
}
