/*
 * Click listener tied to one MinorDetailBottomVideoDescBlock: onClick routes through
 * VideoDescViewClickLancet, which invokes the handler method here to run the block's
 * onDescriptionClick and then logs the view click.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.view.View;

final class MinorDetailBottomVideoDescBlockClickListener implements View.OnClickListener {
    private final MinorDetailBottomVideoDescBlock block;

    MinorDetailBottomVideoDescBlockClickListener(MinorDetailBottomVideoDescBlock block) {
        this.block = block;
    }

    public void MinorDetailBottomVideoDescBlock$$Lambda$2__onClick$___twin___(View view) {
        this.block.onDescriptionClick(view);
    }

    @Override
    public void onClick(View view) {
        VideoDescViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
