/*
 * Stateless singleton click listener: onClick goes through SymphonyMediaClickLancet, which calls
 * dispatchClick, forwarding to SymphonySdkMediaBlock.onNoOpClick, and then logs the click.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;

final class SymphonyMediaClickListener implements View.OnClickListener {

    static final View.OnClickListener INSTANCE = new SymphonyMediaClickListener();

    private SymphonyMediaClickListener() {
    }

    @Override
    public void onClick(View view) {
        SymphonyMediaClickLancet.onClickView(this, view);
    }

    public void dispatchClick(View v) {
        SymphonySdkMediaBlock.onNoOpClick(v);
    }
}
