/*
 * Click listener that sends each click through FairBackBlockClickLancet, which calls the twin
 * method below to pass the view to HashTagCloseBlock.onCloseClick and then logs the click.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

final class FairBackBlockClickListener implements View.OnClickListener {
    private final HashTagCloseBlock block;

    FairBackBlockClickListener(HashTagCloseBlock block) {
        this.block = block;
    }

    public void FairBackBlock$$Lambda$0__onClick$___twin___(View v) {
        this.block.onCloseClick(v);
    }

    @Override
    public void onClick(View v) {
        FairBackBlockClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
}
