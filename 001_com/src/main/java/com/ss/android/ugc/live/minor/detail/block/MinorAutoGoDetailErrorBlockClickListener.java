/*
 * Click listener tied to one DetailErrorRetryBlock: onClick goes through
 * ErrorBlockViewClickLancet, which calls back into the public handler method here to run the
 * block's onRetryClick before logging the click.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.view.View;

final class MinorAutoGoDetailErrorBlockClickListener implements View.OnClickListener {
    private final DetailErrorRetryBlock block;

    MinorAutoGoDetailErrorBlockClickListener(DetailErrorRetryBlock block) {
        this.block = block;
    }

    public void MinorAutoGoDetailErrorBlock$$Lambda$1__onClick$___twin___(View view) {
        this.block.onRetryClick(view);
    }

    @Override
    public void onClick(View view) {
        ErrorBlockViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
