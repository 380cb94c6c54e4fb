/*
 * Click listener for AutoGoDetailErrorBlock: onClick hands itself to AutoGoDetailErrorClickLancet,
 * and onClickTwin forwards the click to the block's onRetryClick.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final AutoGoDetailErrorBlock block;

    RetryClickListener(AutoGoDetailErrorBlock block) {
        this.block = block;
    }

    public void onClickTwin(View v) {
        this.block.onRetryClick(v);
    }

    @Override
    public void onClick(View v) {
        AutoGoDetailErrorClickLancet.onClickView(this, v);
    }
}
