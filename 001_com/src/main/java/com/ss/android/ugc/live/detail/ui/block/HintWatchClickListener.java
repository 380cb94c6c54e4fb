/*
 * Forwards clicks to HintWatchWholeBlock.onWatchWholeClick: onClick goes through
 * HintWatchClickLancet, which calls onClickDelegate and then logs the click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class HintWatchClickListener implements View.OnClickListener {
    private final HintWatchWholeBlock block;

    HintWatchClickListener(final HintWatchWholeBlock block) {
        this.block = block;
    }

    public void onClick(final View view) {
        HintWatchClickLancet.onClickView(this, view);
    }

    public void onClickDelegate(final View view) {
        this.block.onWatchWholeClick(view);
    }
}
